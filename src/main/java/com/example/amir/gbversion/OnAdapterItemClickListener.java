/*
 * Callback for a tap on an adapter item, given its view and position.
 */
package com.example.amir.gbversion;

import android.view.View;

public interface OnAdapterItemClickListener {

    void  onItemClick(View itemView , int position );
}
