/*
 * Binds each ModelWhatsAppStatus in list to one grid tile, reading list at bind time so its size
 * and order decide what shows. A tap on a tile goes to onAdapterItemClickListener, inherited from
 * MyAdapter. A tap on the check button goes to the OnCheckedButtonClickListener set here. Both
 * listeners receive the tile's current adapter position rather than the position it was bound at.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Grid tiles of statuses: a thumbnail, a mark on videos, and in the saved tab (1013) a check
 * button that picks the status for deletion.
 */
public class AdapterStatusSaverGrid extends MyAdapter {

    public interface OnCheckedButtonClickListener {
        void onCheckedButtonClick(View v, int pos);
    }

    private final Context context;
    private final ArrayList<ModelWhatsAppStatus> list;
    /**
     * Screen code. Only 1013 shows the check button; every other value hides it.
     */
    private final int from;
    /**
     * May stay null, and taps on the check button are then ignored.
     */
    private OnCheckedButtonClickListener onCheckedButtonClickListener;

    public AdapterStatusSaverGrid(Context context, ArrayList<ModelWhatsAppStatus> list, int from) {
        this.context = context;
        this.list = list;
        this.from = from;
    }

    public void setOnCheckedButtonClickListener(OnCheckedButtonClickListener onCheckedButtonClickListener) {
        this.onCheckedButtonClickListener = onCheckedButtonClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the tile itself, while inflating
        // against parent still applies the layout's own size params.
        return new StatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_status_saver_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final StatusViewHolder holder = (StatusViewHolder) viewHolder;
        ModelWhatsAppStatus model = list.get(position);

        Glide.with(context)
                .load(model.filePath)
                .apply(new RequestOptions().placeholder(R.color.placeholder_color).centerCrop())
                .into(holder.imgStatusThumb);
        // Any fileType other than FILE_TYPE_VIDEO, that is an image, hides the video mark.
        holder.imgVideoMark.setVisibility(model.fileType == StatusSaverHandler.FILE_TYPE_VIDEO ? View.VISIBLE : View.GONE);
        holder.checkStatus.setVisibility(from == 1013 ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are recycled: a holder last bound to a checked item
        // would otherwise keep its tick. A click toggles the box on screen, but nothing here
        // writes isChecked back.
        holder.checkStatus.setChecked(model.isChecked);

        // Listeners are set anew on each bind and read holder.getAdapterPosition() at click time,
        // so a tile moved by later inserts or removals reports its current index. The bind-time
        // position argument could be stale, and getAdapterPosition may be RecyclerView.NO_POSITION
        // while the item is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterItemClickListener != null)
                    onAdapterItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.checkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckedButtonClickListener != null)
                    onCheckedButtonClickListener.onCheckedButtonClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up its three views once per inflated tile, so binding does no findViewById.
     */
    private static class StatusViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStatusThumb, imgVideoMark;
        CheckBox checkStatus;

        StatusViewHolder(View itemView) {
            super(itemView);
            imgStatusThumb = itemView.findViewById(R.id.imgStatusThumb);
            imgVideoMark = itemView.findViewById(R.id.imgVideoMark);
            checkStatus = itemView.findViewById(R.id.checkStatus);
        }
    }
}
