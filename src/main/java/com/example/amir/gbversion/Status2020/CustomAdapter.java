/*
 * Binds a list of status texts to cards, one text per row, each with copy and share buttons. Every
 * bind attaches fresh click listeners that capture the row position. Copy puts that row's text on
 * the system clipboard and shows a short toast. Share sends the text as plain text through the
 * system chooser, with a Play Store link for this app added at the end. The adapter reads the list
 * it was given directly for both the count and the text.
 */
package com.example.amir.gbversion.Status2020;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.amir.gbversion.R;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ExampleViewHolder> {
    StatusShow statusShow;
    public List<String> recyclerviewItems;

    public static class ExampleViewHolder extends RecyclerView.ViewHolder {
        public ImageView btncopy;
        public ImageView btnshare;
        public TextView textView1;
        public CardView tvads;
        FrameLayout am_native_advance;
        ImageView img_square;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            this.textView1 = itemView.findViewById(R.id.textview1);
            this.btnshare = itemView.findViewById(R.id.buttonshare);
            this.btncopy = itemView.findViewById(R.id.buttoncopy);
            this.tvads = itemView.findViewById(R.id.tvads);
            am_native_advance = itemView.findViewById(R.id.am_native_advance);
            this.img_square = itemView.findViewById(R.id.img_square);
        }
    }

    /**
     * Stores the caller's list reference as is; the adapter does not copy or sort it.
     */
    public CustomAdapter(List<String> exampleList) {
        this.recyclerviewItems = exampleList;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ExampleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.statusitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, final int position) {

        holder.textView1.setText(this.recyclerviewItems.get(position));
        // The listener uses the position from this bind, and listeners are replaced on every bind,
        // so a recycled row copies its current text.
        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(recyclerviewItems.get(position));
                Toast.makeText(view.getContext(), "Copied Text", Toast.LENGTH_SHORT).show();
            }
        });
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String sAux = recyclerviewItems.get(position);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The link uses the running app's package name, so "Hi" is shared as Hi, an empty
                // line, a line holding one space, another empty line, then the store URL.
                sAux += "\n\n \n\nhttps://play.google.com/store/apps/details?id=" + v.getContext().getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                // The chooser asks the user for a target app each time; it is started from the
                // clicked view's context.
                v.getContext().startActivity(Intent.createChooser(i, "Share via"));

            }
        });
    }

    public int getItemCount() {
        return this.recyclerviewItems.size();
    }
}
