/*
 * Binds a list of FileModel image entries to grid cells and runs a selection mode over them. The
 * field checkboxVisibility switches that mode: a long press calls setVisible, which shows the
 * checkboxes and checks the pressed item, and hideAllCheckbox or resetAdapter switch it off. While
 * the mode is on, taps toggle a checkbox; otherwise they open ImageGalleryActivity. Checked state
 * lives in each model's flag, which the checkbox listener, the select-all methods and deleteFiles
 * read or rewrite, several of them by swapping in new models. The list given to the three-argument
 * constructor is stored by reference, so set and remove calls here change the caller's list.
 */
package com.renratra.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renratra.Insta.ImageGalleryActivity;
import com.renratra.R;
import com.renratra.extras.SmoothCheckBox;
import com.renratra.model.FileModel;

import java.io.File;
import java.util.ArrayList;

public class ImageGridRecycerAdapter extends RecyclerView.Adapter<ImageGridRecycerAdapter.ViewHolderImages> {
    private Context context;
    boolean allSelected;
    onItemLongClickListener itemLongClickListener;
    int selectionState;
    /**
     * Starts as GONE, so items bind without checkboxes until setVisible switches selection mode
     * on; every bound checkbox takes this value.
     */
    int checkboxVisibility=View.GONE;
    ArrayList<FileModel> fileModels ;
    File imageDirectory = new File(Environment.getExternalStorageDirectory() + "/InstaSave/Images/");
    private ImageGridRecycerAdapter.ClickListener clickListener;


    /**
     * This constructor does not keep the list, so fileModels stays null and getItemCount reports
     * 0.
     */
    public ImageGridRecycerAdapter(Context context ,ArrayList<FileModel> file) {
        this.context = context;
    }

    public ImageGridRecycerAdapter(Context context, ArrayList<FileModel> fileModels ,int listType) {
        this.context = context;
        this.fileModels = fileModels;
        this.listType = listType;
    }
    int listType;
    public interface ClickListener {
        public void itemClicked(View view , int position);
    }
    public void setClickListener(ClickListener clicklistener) {
        this.clickListener = clicklistener;
    }

    @Override
    public ViewHolderImages onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_for_image_recycler, parent, false);
        return new ViewHolderImages(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolderImages holder, final int position) {
        // The listeners below capture this position; the notifyDataSetChanged calls elsewhere
        // rebind the visible items, so their listeners get current positions.
        FileModel file = fileModels.get(position);
        final String filePath = file.getImageFilePath();
        final String imageFileName = file.getImageFileName();
        Log.e("file path in adapter " + position + "  ", filePath);
        final Boolean ischecked = file.getImageChecked();
        Log.e("file image is visiblity or not",ischecked+"1.8");
        // An entry with a null path is skipped, leaving the holder's views and listeners as its
        // previous binding set them.
        if (filePath != null) {
            holder.checkBox.setVisibility(checkboxVisibility);
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            // Clearing the listener before setChecked stops a recycled holder's old listener from
            // firing on another position's state and rewriting that entry.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(ischecked);
            holder.checkBox.setTag(filePath);
            // Long press shows the checkboxes and notifies the listener
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public boolean onLongClick(View view) {
                    try{
                        // Enters selection mode with this item checked, then tells the registered
                        // listener. If no listener was set, the call throws, the exception is only
                        // logged, and the press is still consumed by returning true.
                        setVisible(position, View.VISIBLE);
                        itemLongClickListener.onItemLongClick(position);

                    }catch (Exception e){
                        Log.e("Exception in filemodel arrat list","1.8");
                    }
                    return true;
                }
            });
            // The change listener is attached only in selection mode, so outside it a checkbox
            // change is not written back to the model.
            if (checkboxVisibility == View.VISIBLE) {
                holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        FileModel  dummy = new FileModel();
                        dummy.setImageFilePath(fileModels.get(position).getImageFilePath());
                        dummy.setImageFileName(fileModels.get(position).getImageFileName());


                        // The stored flag follows isChecked, so the model matches the box the user
                        // sees.
                        if (isChecked) {
                            dummy.setImageChecked(true);
                            // The entry is replaced rather than changed in place. The path, name
                            // and checked flag carry over.
                            fileModels.set(position,dummy);
                            Log.e("checkbox change listener if","called");
                        } else {
                            dummy.setImageChecked(false);
                            fileModels.set(position,dummy);
                            Log.e("checkbox change listener else","called");

                        }

                    }
                });
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside selection mode a tap opens the gallery with the file name and this
                    // position as extras. Inside it, the tap flips the checkbox, and the
                    // checkbox's change listener then updates the model.
                    if (checkboxVisibility != View.VISIBLE) {
                        Intent i = new Intent(context, ImageGalleryActivity.class);
                        i.putExtra("fileName",imageFileName);
                        i.putExtra("filePosition",position);
                        context.startActivity(i);
                    } else {
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            });
            Log.e("position of recycler view",position+"1.8");
        }


    }

    @Override
    public int getItemCount() {
        // A null list, as the two-argument constructor leaves it, counts as empty.
        return fileModels != null ? fileModels.size() : 0;
    }

    public void refreshadapter() {
        notifyDataSetChanged();
    }
    public void putArrayCountInSharedPref(int arrayListCount){
        // Mode 0 is Context.MODE_PRIVATE, and apply() writes the count under "arrayListCount"
        // asynchronously.
        SharedPreferences prefData = context.getSharedPreferences("PrefData", 0);

        SharedPreferences.Editor editor = prefData.edit();
        editor.putInt("arrayListCount", arrayListCount);
        editor.apply();

    }

    public class ViewHolderImages extends RecyclerView.ViewHolder {
        ImageView imageView;
        SmoothCheckBox checkBox;


        public ViewHolderImages(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            checkBox = itemView.findViewById(R.id.chkbox);

        }

    }

    /**
     * Unlike the methods below, this clears the flags on the existing models in place.
     */
    public void resetAdapter() {
        for( FileModel fileModel : fileModels){
                fileModel.setImageChecked(false);
        }
        allSelected=false;
        checkboxVisibility = View.GONE;
        selectionState = 0;
        notifyDataSetChanged();
    }
    public  interface onItemLongClickListener{
        void onItemLongClick(int pos);
    }

    public void setOnItemLongClickListener(onItemLongClickListener itemClickListener) {
        this.itemLongClickListener = itemClickListener;
    }
    /**
     * Checks every entry unconditionally, unlike the toggle in selectAllImages, and leaves
     * checkboxVisibility unchanged, so the boxes only show if selection mode is already on.
     */
    public void setAsAllSelected() {
        for (int i=0 ;i<fileModels.size();i++) {
            FileModel  dummy = new FileModel();
            dummy.setImageFileName(fileModels.get(i).getImageFileName());
            dummy.setImageFilePath(fileModels.get(i).getImageFilePath());
            dummy.setImageChecked(true);
            fileModels.set(i,dummy);

        }
        notifyDataSetChanged();
    }

    public void setVisible(int position, int visibility) {
        // The visibility applies to every item, not only to position, and the item at position is
        // marked checked whatever visibility is passed.
        checkboxVisibility = visibility;
        FileModel  dummy = new FileModel();
        dummy.setImageFilePath(fileModels.get(position).getImageFilePath());
        dummy.setImageFileName(fileModels.get(position).getImageFileName());
        dummy.setImageChecked(true);
        fileModels.set(position,dummy);
        notifyDataSetChanged();
    }

    // Toggles: deselects all when every image is checked, otherwise checks all
    public void selectAllImages() {
        int checkedCount = 0;
        for (int i=0 ;i<fileModels.size();i++) {
            if(fileModels.get(i).getImageChecked()){
                checkedCount++;
            }
        }
        // With 5 entries all checked, the first branch unchecks all five; with 4 of 5 checked, the
        // else branch checks all five. An empty list gives 0 == 0 and takes the first branch,
        // which changes nothing.
        if(checkedCount == fileModels.size()){
        for (int i=0 ;i<fileModels.size();i++) {
            FileModel dummy = new FileModel();
            dummy.setImageFilePath(fileModels.get(i).getImageFilePath());
            dummy.setImageFileName(fileModels.get(i).getImageFileName());
                dummy.setImageChecked(false);
                fileModels.set(i, dummy);
            }

        }
        else {
            for (int i=0 ;i<fileModels.size();i++) {
                FileModel dummy = new FileModel();
                dummy.setImageFilePath(fileModels.get(i).getImageFilePath());
                dummy.setImageFileName(fileModels.get(i).getImageFileName());
                dummy.setImageChecked(true);
                fileModels.set(i, dummy);
            }

        }
        notifyDataSetChanged();
    }

    public void deleteFiles() {
        // The count is taken when the dialog is built and only feeds its message; the deletion
        // loop reads each flag again when Ok is pressed.
        int checkedCount=0;

        for (int i=0 ;i<fileModels.size();i++) {
            if(fileModels.get(i).getImageChecked()){
                checkedCount++;
            }


        }

        new AlertDialog.Builder(context)
                .setTitle("Confirm").setMessage("Are you sure to delete " +  checkedCount + " Images ?")
                .setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletes the file of each checked entry. Only a successful delete removes
                        // the entry, so a file that fails to delete stays listed and checked.
                        for (int i=0;i<fileModels.size();i++){
                            String path = fileModels.get(i).getImageFilePath();
                            boolean ischecked = fileModels.get(i).getImageChecked();

                            if(ischecked){
                                File file = new File(path);

                                Log.e("file  no ",i+" is delete ");
                                if (file.delete()) {
                                    fileModels.remove(i);
                                    notifyItemRemoved(i);
                                    // Removal shifts later entries down one index, so i steps back
                                    // to examine the entry now at i. With A and B both checked, A
                                    // is removed at 0, B moves to 0, and i returns to 0 for B;
                                    // without the step back, B would be skipped.
                                    i--;
                                }
                            }


                        }
                        // Rebinds every item after the removals so each holder's captured position
                        // matches the shortened list.
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog, and no flags or files change.
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Leaves selection mode and unchecks every item by replacing each entry with a new model
     * holding its path and name.
     */
    public void hideAllCheckbox() {
        checkboxVisibility = View.GONE;
        for (int i=0 ;i<fileModels.size();i++) {
            FileModel  dummy = new FileModel();
            dummy.setImageFilePath(fileModels.get(i).getImageFilePath());
            dummy.setImageFileName(fileModels.get(i).getImageFileName());
            dummy.setImageChecked(false);
            fileModels.set(i,dummy);

        }
        notifyDataSetChanged();
    }
}
