/*
 * Tests IRLA_ChatActivity by typing into et_msg, clicking img_send and advancing the main looper's
 * fake clock. Each reply comes from IRLA_Utill.msgList in order and is posted about a second after
 * the send.
 */
package com.example.amir.gbversion.Chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.amir.gbversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The fake chat and its reply script.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static void send(IRLA_ChatActivity chat, String text) {
        chat.et_msg.setText(text);
        chat.img_send.performClick();
    }

    private static void waitReply() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Replies sit in the left layout, tv_msg1, and sent messages in the right, tv_msg2. The row
     * must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static void assertRow(RecyclerView rows, int position, String text, boolean left) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(left ? View.VISIBLE : View.GONE, row.findViewById(R.id.layout_left).getVisibility());
        assertEquals(left ? View.GONE : View.VISIBLE, row.findViewById(R.id.layout_right).getVisibility());
        assertEquals(text, ((TextView) row.findViewById(left ? R.id.tv_msg1 : R.id.tv_msg2)).getText().toString());
    }

    @Test
    public void sentMessagesGetTheScriptedRepliesInOrder() {
        IRLA_ChatActivity chat = Robolectric.buildActivity(IRLA_ChatActivity.class).setup().get();
        RecyclerView rows = chat.findViewById(R.id.rcv_chat);
        // An empty message adds no row.
        send(chat, "");
        assertEquals(0, chat.msgList.size());

        send(chat, "Hello");
        // At 900 ms only the sent message is listed. The reply lands between 900 and 1000 ms, at
        // row 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, chat.msgList.size());
        assertRow(rows, 0, "Hello", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertRow(rows, 1, "Hi.", true);

        // Rows 2 and 3 are the sent "Fine" and the script's second reply.
        send(chat, "Fine");
        waitReply();
        assertRow(rows, 3, "How are you ?", true);
    }

    @Test
    public void scriptEndsAfterItsLastReply() {
        IRLA_ChatActivity chat = Robolectric.buildActivity(IRLA_ChatActivity.class).setup().get();
        // msg_num points at the last script entry, so "one" gets the last reply and "two" gets
        // none, leaving three rows.
        chat.msg_num = IRLA_Utill.msgList.length - 1;
        send(chat, "one");
        waitReply();
        send(chat, "two");
        waitReply();
        assertEquals(3, chat.msgList.size());
        assertEquals("Ok Byee ,Talk to you later", chat.msgList.get(1));
        assertEquals("two", chat.msgList.get(2));
    }
}
