/*
 * Robolectric unit tests for two components used on their own. The contacts list view's empty view
 * follows the item count of whichever adapter is currently attached, across insert and
 * full-refresh notifications. The no-op HTTP/2 frame handler accepts every frame and consumes
 * exactly the declared number of data bytes from the source.
 */
package com.evvirex.prankincomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.evvirex.prankincomingcall.adapters.ContactsAdmobAdAdapter;
import com.evvirex.prankincomingcall.fragment.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

import id.FrameHandler;
import model.ContactInfo;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRun.Runner.class)
public class PartsTest {

    @Test
    public void contactListShowsEmptyViewOnlyWhileAdapterIsEmpty() {
        // The real contacts layout is inflated to get a RecyclerViewEmptySupport as it is
        // configured there.
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_contacts, null);
        RecyclerViewEmptySupport list = layout.findViewById(R.id.rv_contact);
        View empty = new View(RuntimeEnvironment.getApplication());
        List<ContactInfo> contacts = new ArrayList<>();
        ContactsAdmobAdAdapter adapter = new ContactsAdmobAdAdapter(RuntimeEnvironment.getApplication(), contacts, null);
        // The empty view is set before the adapter, so attaching an empty adapter must show it
        // right away.
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        contacts.add(new ContactInfo());
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        contacts.clear();
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
        contacts.add(new ContactInfo());
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        // Swapping in a new empty adapter shows the empty view again; later notifications from the
        // old adapter must not change it.
        list.setAdapter(new ContactsAdmobAdAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null));
        assertEquals(View.VISIBLE, empty.getVisibility());
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void noOpHandlerAcceptsFramesAndSkipsExactlyTheDataBytes() throws Exception {
        Buffer source = new Buffer().writeUtf8("framenext");
        // A length of 5 consumes "frame" and leaves "next" unread in the buffer.
        assertTrue(FrameHandler.NO_OP.onData(3, source, 5, false));
        assertEquals("next", source.readUtf8());
        assertTrue(FrameHandler.NO_OP.onHeaders(3, new ArrayList<>()));
        assertTrue(FrameHandler.NO_OP.onHeadersFinal(3, new ArrayList<>(), true));
        // The reset callback returns nothing; the test only requires it not to throw.
        FrameHandler.NO_OP.onReset(3, okhttp3.internal.http2.ErrorCode.CANCEL);
    }
}
