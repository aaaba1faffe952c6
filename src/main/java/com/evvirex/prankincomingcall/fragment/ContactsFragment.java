/*
 * Lists the saved contacts with one ad row mixed in, and turns a call tap into a delayed
 * background job. refreshContacts copies ContactStore into the list the adapter shares, inserts
 * the ad row and toggles the empty text. It runs on view creation when offline, on every
 * connectivity broadcast that finds a network, and on onNewIntent. A call tap, if overlay drawing
 * is allowed, packs the contact into WorkManager input data, schedules TimerCallWorker after the
 * chosen delay and sends the task to the back; otherwise the host activity asks for the
 * permission. An edit tap opens UpdateInfoActivity with the contact and its position.
 */
package com.evvirex.prankincomingcall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirex.prankincomingcall.R;
import com.evvirex.prankincomingcall.activitys.MainActivity;
import com.evvirex.prankincomingcall.activitys.UpdateInfoActivity;
import com.evvirex.prankincomingcall.adapters.ContactsAdmobAdAdapter;
import com.evvirex.prankincomingcall.sevice.TimerCallWorker;

import app.core.BannerAdLoader;
import app.core.ContactStore;

import listeners.CallListener;

import model.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactsFragment extends BaseFragment {
    private Context context;

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;

    @BindView(R.id.tv_not_data)
    TextView tv_not_data;

    private ContactStore contactStore = new ContactStore();
    /**
     * The adapter is handed this same list instance, so refreshContacts edits it in place rather
     * than replacing it.
     */
    private List contacts = new ArrayList();
    private RecyclerView.Adapter adapter;

    private IntentFilter connectivityFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Registered in onStart. This connectivity broadcast is sticky, so registering delivers the
     * last one at once; with a network the list loads here, and onCreateView loads it only when
     * offline.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BannerAdLoader.isNetworkAvailable(requireContext())) {
                ContactsFragment.this.refreshContacts();
            }
        }
    };

    // hen gio cuoc goi gia lap sau delaySeconds giay
    private void enqueueCall(ContactInfo contactInfo, int delaySeconds, String typeCall, int idCall) {
        // Without overlay permission nothing is scheduled, and the host activity shows its
        // permission dialog instead.
        if (((MainActivity) getActivity()).canDrawOverlays()) {
            Log.d(getLogTag(), "Enqueued WorkManager");

            // These keys and values form the worker's input. Data accepts only simple types such
            // as strings and numbers, and renaming a key changes what the worker receives.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", contactInfo.id);
            hashMap.put("name", contactInfo.name);
            hashMap.put("urlVideo", contactInfo.urlVideo);
            hashMap.put("phone", contactInfo.phone);
            hashMap.put("urlImage", contactInfo.urlImage);
            hashMap.put("urlUriImage", contactInfo.urlUriImage);
            hashMap.put("urlUriVideo", contactInfo.urlUriVideo);
            hashMap.put("ringing", contactInfo.ringing);
            hashMap.put("typeCall", typeCall);
            hashMap.put("idCall", idCall);

            Data workData = new Data.Builder().putAll(hashMap).build();

            // Example: delaySeconds 30 makes the worker eligible to run no sooner than 30 seconds
            // after it is enqueued.
            WorkRequest workRequest = new OneTimeWorkRequest.Builder(TimerCallWorker.class)
                    .setInputData(workData)
                    .setInitialDelay(delaySeconds, TimeUnit.SECONDS).build();

            WorkManager.getInstance(getActivity()).enqueue(workRequest);
            // Sends the whole task to the background right after scheduling, so the app is out of
            // view when the work runs.
            getActivity().moveTaskToBack(true);
        } else {
            ((MainActivity) getActivity()).showOverlayPermissionDialog();
        }
    }

    private void refreshContacts() {
        List storedContacts = contactStore.getContacts(context);

        // A null or empty store clears the list, leaving no ad row, and the empty text is shown.
        if (storedContacts != null && storedContacts.size() > 0) {
            this.contacts.clear();
            this.contacts.addAll(storedContacts);

            // Ad row position: with fewer than 3 contacts it is appended, so 2 contacts give [c1,
            // c2, ad]. Otherwise it goes to index 3, so 5 contacts give [c1, c2, c3, ad, c4, c5].
            if (contacts.size() < 3) this.contacts.add(new ContactInfo("ad"));
            else this.contacts.add(3, new ContactInfo("ad"));
        } else this.contacts.clear();

        // The adapter is still null when this runs from onCreateView, because setupViews comes
        // after; the adapter is then built on the already filled list.
        if (this.adapter != null) this.adapter.notifyDataSetChanged();

        // These are the ButterKnife-bound views, so this method may run only after onCreateView
        // has bound them.
        if (contacts == null || contacts.size() <= 0) {
            tv_not_data.setVisibility(View.VISIBLE);
            rvContact.setVisibility(View.GONE);
        } else {
            tv_not_data.setVisibility(View.GONE);
            rvContact.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        adapter = new ContactsAdmobAdAdapter(this.context, this.contacts, new CallListener() {

            @Override
            public void onCallClick(ContactInfo contactInfo, int contactPosition, int delaySeconds, String typeCall, int idCall) {
                enqueueCall(contactInfo, delaySeconds, typeCall, idCall);
            }

            @Override
            public void onEditClick(ContactInfo contactInfo, int contactPosition) {
                Intent intent1 = new Intent(context, UpdateInfoActivity.class);
                intent1.putExtra("KEY_OBJECT_CONTACTS", contactInfo);
                intent1.putExtra("KEY_POSITION_REMOVE", contactPosition);
                startActivity(intent1);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rvContact.setLayoutManager(layoutManager);
        rvContact.setAdapter(adapter);
    }

    private void setupContent() {
        setupRecyclerView();
    }

    private void setupViews() {
        setupContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. unregisterReceiver throws if the receiver is not
        // registered, so the two must stay matched.
        getActivity().registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from the store on each onNewIntent, regardless of what the intent contains.
        refreshContacts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, inflate);
        Log.d("ContactFragment", "onCreateView");
        this.context = getContext();

        if (!BannerAdLoader.isNetworkAvailable(requireContext())) refreshContacts();
        setupViews();
        return inflate;
    }
}
