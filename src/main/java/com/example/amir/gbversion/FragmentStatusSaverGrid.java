/*
 * Lists status files in a three-column grid and lets the user open one, or select several and
 * delete them. The origin code from the arguments (1012 or 1013) picks which files TaskStatusGrid
 * loads through StatusSaverHandler.getListFile and which empty-state view appears. Every onResume
 * clears the selection and reloads in the background, and invalidate copies the results into
 * listStatus, the same list object the adapter holds. Check clicks toggle isChecked and keep
 * listSelected in step, and whether listSelected is empty drives the delete button. Deleting asks
 * for confirmation, shows a blocking dialog, removes the files on a background task, then
 * dismisses the dialog and reloads.
 */
package com.example.amir.gbversion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentStatusSaverGrid extends BaseFragment {

    public AdapterStatusSaverGrid adapterStatusSaverGrid;
    /**
     * Holds models that are also in listStatus. It is emptied by every reload in getStatusList.
     */
    public ArrayList<ModelWhatsAppStatus> listSelected = new ArrayList<>();
    AlertDialog dialogDelete;
    /**
     * Handed to the adapter in onCreateView, so it is refilled in place with clear and addAll
     * rather than replaced.
     */
    public ArrayList<ModelWhatsAppStatus> listStatus = new ArrayList<>();
    /**
     * Origin code from the arguments. DeleteTask also reads it and skips onDeleteComplete when it
     * is 0 or less.
     */
    public int from;
    private View layoutHowTo, txtBtnOpenWhatsApp;
    private View txtNoSavedStatusSaver;
    private ProgressBar progressBarLoadingStatusSaver;
    private RecyclerView recyclerViewStatusSaverGrid;
    private FloatingActionButton fabDeleteStatus;

    public static FragmentStatusSaverGrid newInstance(int i) {

        FragmentStatusSaverGrid fragment = new FragmentStatusSaverGrid();
        Bundle args = new Bundle();
        args.putInt("from", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fragmentBecameVisible() {
        super.fragmentBecameVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid matches the files on disk after returning from the
        // details screen.
        getStatusList();
    }

    private void hideFabDelete() {
        fabDeleteStatus.hide();
    }

    private void showFabDelete() {
        fabDeleteStatus.show();
    }

    public void invalidateFab() {
        if (!listSelected.isEmpty()) {
            showFabDelete();
        } else {
            hideFabDelete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_status_saver_grid, container, false);

        from = getArguments().getInt("from");

        recyclerViewStatusSaverGrid = view.findViewById(R.id.recyclerViewStatusSaverGrid);
        layoutHowTo = view.findViewById(R.id.layoutHowTo);
        txtNoSavedStatusSaver = view.findViewById(R.id.txtNoSavedStatusSaver);
        txtBtnOpenWhatsApp = view.findViewById(R.id.txtBtnOpenWhatsApp);
        progressBarLoadingStatusSaver = view.findViewById(R.id.progressBarLoadingStatusSaver);
        fabDeleteStatus = view.findViewById(R.id.fabDeleteStatus);

        // Nothing is selected yet, so the delete button starts hidden.
        hideFabDelete();

        txtBtnOpenWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // WhatsApp is opened only when StatusSaverHandler.checkIfAppInstallForAction
                // returns true for this activity and the value 1.
                if (StatusSaverHandler.checkIfAppInstallForAction(getActivity(), 1))
                    StatusSaverHandler.openWhatsApp(getActivity());
            }
        });

        adapterStatusSaverGrid = new AdapterStatusSaverGrid(getActivity(), listStatus, from);
        recyclerViewStatusSaverGrid.setAdapter(adapterStatusSaverGrid);
        recyclerViewStatusSaverGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapterStatusSaverGrid.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

                // The whole list is passed through a static method on the details activity before
                // it starts. The extra sent is the model's own positionInList, not the grid index
                // pos.
                StatusSaverDetailsActivity.addStatusList(listStatus);
                Intent intent = new Intent(getActivity(), StatusSaverDetailsActivity.class);
                intent.putExtra(StatusSaverDetailsActivity.EXTRA_POSITION, listStatus.get(pos).positionInList);
                intent.putExtra("from", from);
                startActivity(intent);
            }

            public void onDeleteOrFavoriteClick(View view, int position) {
            }
        });

        adapterStatusSaverGrid.setOnCheckedButtonClickListener(new AdapterStatusSaverGrid.OnCheckedButtonClickListener() {
            @Override
            public void onCheckedButtonClick(View v, int pos) {

                ModelWhatsAppStatus model = listStatus.get(pos);
                // listSelected follows this flag: a checked model is added, and an unchecked one
                // is removed through ArrayList.remove, which matches by equals.
                model.isChecked = !model.isChecked;

                if (model.isChecked)
                    listSelected.add(model);
                else
                    listSelected.remove(model);

                invalidateFab();
                // A full refresh redraws every cell, so the new check mark appears.
                adapterStatusSaverGrid.notifyDataSetChanged();
            }
        });

        fabDeleteStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDeleteTask();
            }
        });

        return view;
    }

    private void getStatusList() {

        // Dropping the selection here also hides the delete button until the user checks items
        // again.
        listSelected.clear();
        invalidateFab();

        layoutHowTo.setVisibility(View.GONE);
        txtNoSavedStatusSaver.setVisibility(View.GONE);
        // Both empty-state views are hidden before loading, so invalidate shows at most one of
        // them.
        progressBarLoadingStatusSaver.setVisibility(View.VISIBLE);

        // Results come back to invalidate on the main thread through TaskStatusGrid.onPostExecute.
        new TaskStatusGrid(from, this).execute();
    }

    public void invalidate(ArrayList<ModelWhatsAppStatus> list) {

        progressBarLoadingStatusSaver.setVisibility(View.GONE);

        listStatus.clear();
        listStatus.addAll(list);
        // The adapter is refreshed before the empty check, so an emptied grid is redrawn blank
        // too.
        adapterStatusSaverGrid.notifyDataSetChanged();

        if (listStatus.isEmpty()) {

            // 1012: WhatsApp statuses tab
            if (from == 1012)
                layoutHowTo.setVisibility(View.VISIBLE);

            else
                txtNoSavedStatusSaver.setVisibility(View.VISIBLE);
        }
    }

    public void startDeleteTask() {

        // With nothing selected, a click does nothing and no dialog is shown.
        if (!listSelected.isEmpty()) {

            new AlertDialog.Builder(getActivity())
                    .setTitle("Delete")
                    .setMessage("Are you sure you want to delete this saved status?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();

                            // This dialog cannot be cancelled, so it stays up until
                            // onDeleteComplete dismisses it.
                            dialogDelete = new AlertDialog.Builder(getActivity()).create();
                            dialogDelete.setCancelable(false);
                            dialogDelete.setTitle("Deleting");
                            dialogDelete.setMessage("Wait while deleting saved status");
                            dialogDelete.show();

                            // The task gets a copy, so a reload on resume cannot empty it midway.
                            new DeleteTask(FragmentStatusSaverGrid.this, new ArrayList<>(listSelected)).execute();
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }

    /**
     * Runs after DeleteTask finishes. It closes the waiting dialog if it is still shown, then
     * reloads, which also clears the selection and hides the delete button.
     */
    public void onDeleteComplete() {

        if (dialogDelete != null && dialogDelete.isShowing())
            dialogDelete.dismiss();

        getStatusList();
    }

    /**
     * Static, holding the fragment only through a weak reference, so a slow file scan does not
     * keep a closed fragment alive.
     */
    private static class TaskStatusGrid extends AsyncTask<Void, Void, ArrayList<ModelWhatsAppStatus>> {

        private WeakReference<FragmentStatusSaverGrid> fragmentStatusSaverGridWeakReference;
        private int from;

        public TaskStatusGrid(int from, FragmentStatusSaverGrid fragmentStatusSaverGrid) {

            this.from = from;
            fragmentStatusSaverGridWeakReference = new WeakReference<>(fragmentStatusSaverGrid);
        }

        @Override
        public ArrayList<ModelWhatsAppStatus> doInBackground(Void... voids) {
            // Returning null here makes onPostExecute ignore the result.
            if (fragmentStatusSaverGridWeakReference.get() == null)
                return null;

            ArrayList<ModelWhatsAppStatus> list = new ArrayList<>();
            // getListFile fills the new list according to the origin code.
            StatusSaverHandler.getListFile(from, list);
            return list;
        }

        @Override
        public void onPostExecute(ArrayList<ModelWhatsAppStatus> listDownloadVideoFiles) {
            super.onPostExecute(listDownloadVideoFiles);

            // Nothing is shown when the fragment was collected or loading was skipped.
            if (fragmentStatusSaverGridWeakReference.get() == null || listDownloadVideoFiles == null)
                return;

            fragmentStatusSaverGridWeakReference.get().invalidate(listDownloadVideoFiles);
        }
    }

    /**
     * Deletes the selected files in the background, then asks the fragment to finish up on the
     * main thread.
     */
    private static class DeleteTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<FragmentStatusSaverGrid> fragmentStatusSaverGridWeakReference;
        private ArrayList<ModelWhatsAppStatus> listSelected;

        public DeleteTask(FragmentStatusSaverGrid fragmentStatusSaverGrid, ArrayList<ModelWhatsAppStatus> listSelected) {

            this.fragmentStatusSaverGridWeakReference = new WeakReference<>(fragmentStatusSaverGrid);
            this.listSelected = listSelected;
        }

        @Override
        public Void doInBackground(Void... voids) {

            // The fragment is checked again for each file. If it is collected partway through, the
            // remaining files are left on disk.
            for (ModelWhatsAppStatus modelWhatsAppStatus : listSelected) {

                if (fragmentStatusSaverGridWeakReference.get() != null) {
                    File file = new File(modelWhatsAppStatus.filePath);
                    file.delete();

                    // Each deleted file is passed to StatusSaverHandler.scanMediaFile together
                    // with the fragment's activity.
                    StatusSaverHandler.scanMediaFile(fragmentStatusSaverGridWeakReference.get().getActivity(), file);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With the 1012 or 1013 codes that the pager passes, this goes on to onDeleteComplete.
            // A fragment that has already been collected is skipped.
            if (fragmentStatusSaverGridWeakReference.get() == null || fragmentStatusSaverGridWeakReference.get().from <= 0)
                return;
            fragmentStatusSaverGridWeakReference.get().onDeleteComplete();
        }
    }

}
