/*
 * Lets the user choose a photo: the photo button opens a context menu, and the chosen item
 * launches either the camera or the gallery picker for a result. Dialog id 1 is a cancelable
 * progress dialog built on the parent activity, so this screen needs a parent to show it.
 * onActivityResult passes results unchanged to the superclass.
 */
package com.miralor.wxcmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import com.miralor.wxcmgr.R;

public class AddNewWxtActivity extends Activity{
    MyImageButton photoButton;
    AddNewWxtCheckTask checkTask = null;
    /**
     * Request codes double as context menu item ids: onContextItemSelected compares item ids
     * against these same constants, so menu items must use ids 0 and 1 to be acted on.
     */
    public static final int REQ_CODE_CAPTURE = 0;
    public static final int REQ_CODE_IMAGE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back closes this screen; the check task and the dialog's cancel leave through it too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onContextItemSelected(
            MenuItem item) {
        switch (item.getItemId()) {
        case REQ_CODE_CAPTURE:
            Intent getImageByCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // An EXTRA_VIDEO_QUALITY of 1 asks the camera app for high quality; its result returns
            // with REQ_CODE_CAPTURE.
            getImageByCamera.putExtra(
                    MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera,
                    REQ_CODE_CAPTURE);
            break;
        case REQ_CODE_IMAGE:
            Intent getImage = new Intent(
                    Intent.ACTION_GET_CONTENT);
            getImage.setType("image/*");
            startActivityForResult(getImage, REQ_CODE_IMAGE);
            break;
        }
        // The superclass result is returned for handled items too, not just for unknown ids.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_wxt);
        photoButton = (MyImageButton) findViewById(R.id.photoButton);
        photoButton.setOnClickListener(new ActivityContextMenuClickListener(
                this));
        photoButton.setOnCreateContextMenuListener(new AddNewWxtContextMenu(
                this));
        (findViewById(R.id.cancel_pick_pic_Butt1))
                .setOnClickListener(new AddNewWxtNoopClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == 1) {
            // The last two flags make the dialog indeterminate and cancelable; cancelling it runs
            // AddNewWxtCancelListener with this activity.
            dialog = ProgressDialog.show(this.getParent(), "处理中..",
                    "查询用户账户信息中，请稍后....", true, true);
            ((ProgressDialog) dialog)
                    .setOnCancelListener(new AddNewWxtCancelListener(
                            this));
        } else {
            // Any id other than 1 falls back to the default Activity behaviour.
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
