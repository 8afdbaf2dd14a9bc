package in.lanrerio.s9musicplayer.Activities;

import android.content.DialogInterface;

/**
 * Click handler that does nothing. The dialog still closes on the click.
 */
class EmptyDialogClickListener2 implements DialogInterface.OnClickListener
{
    final PlayGestAddDialogListener owner;

    EmptyDialogClickListener2(PlayGestAddDialogListener ref) { owner = ref;}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
