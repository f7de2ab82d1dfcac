/*
 * Abstract RecyclerView adapter base that keeps one item-click listener for subclasses to call.
 * Setting it again replaces the previous listener.
 */
package com.example.amir.gbversion;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected OnAdapterItemClickListener onAdapterItemClickListener ;

    public  void  setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener){
        this.onAdapterItemClickListener = onAdapterItemClickListener ;
    }

}
