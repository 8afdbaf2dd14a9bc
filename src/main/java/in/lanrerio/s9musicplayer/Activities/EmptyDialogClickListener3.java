package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
    final AddToQueueClickListener host;

    EmptyDialogClickListener3(AddToQueueClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do Nothing
    }
}
