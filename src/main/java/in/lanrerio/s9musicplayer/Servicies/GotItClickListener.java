/*
 * Dismisses the overlay's first-use info panel for good. It logs an analytics event, stores "info"
 * as true so that later starts hide the panel, and then hides the panel at once.
 */
package in.lanrerio.s9musicplayer.Servicies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import in.lanrerio.s9musicplayer.Helper.PlayerState;

class GotItClickListener implements View.OnClickListener {

    final GestureService service;

    GotItClickListener(GestureService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        /*** [Analytics] Hit: Got it button*/
        try {
            Bundle params = new Bundle();
            params.putLong("value", 1);
            // Uses the static analytics instance set in the service's onCreate; any failure to log
            // is ignored.
            GestureService.analytics.logEvent("Got_it_button", params);
        } catch (Exception e) {

        }
        // The same prefs file read in onStartCommand.
        SharedPreferences infoPref = service.getSharedPreferences(PlayerState.infoPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor infoEdit = infoPref.edit();
        infoEdit.putBoolean("info",true);
        // commit writes synchronously, so the flag is saved before the panel is hidden.
        infoEdit.commit();

        service.infoLayout.setVisibility(View.GONE);

    }
}
