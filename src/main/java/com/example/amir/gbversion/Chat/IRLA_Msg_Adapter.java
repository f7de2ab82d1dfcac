/*
 * Shows the chat as one card per message, each card holding a left layout with an avatar and a
 * right layout. onBindViewHolder picks the side by testing whether the text is one of the scripted
 * lines in IRLA_Utill.msgList: matches go left, anything else goes right. The message list is the
 * caller's own object, so the item count and contents follow whatever the activity adds.
 */
package com.example.amir.gbversion.Chat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.amir.gbversion.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IRLA_Msg_Adapter extends RecyclerView.Adapter<IRLA_Msg_Adapter.MyViewHolder> {

    Context context;
    DisplayMetrics metrics;
    int screenwidth, screenheight;
    /**
     * Same list object the activity adds to; getItemCount reads its size each time it is called.
     */
    ArrayList<String> msg_list;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_main;
        TextView tv_msg1, tv_msg2;
        RoundedImageView img_user1;
        ImageView img_user11, img_user2, img_user22;
        LinearLayout layout_left, layout_right;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relative_main = itemView.findViewById(R.id.relative_main);
            tv_msg1 = itemView.findViewById(R.id.tv_msg1);
            tv_msg2 = itemView.findViewById(R.id.tv_msg2);
            img_user1 = itemView.findViewById(R.id.img_user1);
            img_user11 = itemView.findViewById(R.id.img_user11);
            img_user2 = itemView.findViewById(R.id.img_user2);
            img_user22 = itemView.findViewById(R.id.img_user22);
            layout_left = itemView.findViewById(R.id.layout_left);
            layout_right = itemView.findViewById(R.id.layout_right);
        }
    }

    /**
     * Copy of the scripted lines, made once in the constructor and used only for the side test.
     */
    List<String> list;
    int profileImageResId = 0;
    public IRLA_Msg_Adapter(Context context, ArrayList<String> msg_list, int profileImageResId){
        this.context = context;
        this.msg_list = msg_list;
        this.profileImageResId = profileImageResId;
        metrics = context.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;

        list = new ArrayList<String>(Arrays.asList(IRLA_Utill.msgList));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.irla_card_msg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 0 means no profile image was given, so the default drawable is set; any other value is
        // used as a drawable resource id.
        if(profileImageResId != 0){
            holder.img_user1.setImageResource(profileImageResId);
        }else {
            holder.img_user1.setImageResource(R.drawable.u_logo);
        }

        // Scripted replies are shown on the left, the user's own messages on the right
        if(list.contains(msg_list.get(position))){
            // Matching is by exact text, so a typed message identical to a scripted line, such as
            // "Hi.", is also shown on the left.
            holder.layout_left.setVisibility(View.VISIBLE);
            holder.layout_right.setVisibility(View.GONE);
        }else {
            holder.layout_right.setVisibility(View.VISIBLE);
            holder.layout_left.setVisibility(View.GONE);
        }

        // Both layouts' visibility and both texts are set on every bind, so a recycled card never
        // keeps the side or text it showed before.
        holder.tv_msg1.setText(msg_list.get(position));
        holder.tv_msg2.setText(msg_list.get(position));

    }

    @Override
    public int getItemCount() {
        return msg_list.size();
    }
}
