/*
 * Handles the cancel button of the gesture delete confirmation dialog; its onClick does nothing,
 * so the dialog just closes and the gesture list and database stay as they were.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final GestureDeleteListener owner;
    CancelClickListener(GestureDeleteListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        //do nothing
      }
  }
