package in.lanrerio.s9musicplayer.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import in.lanrerio.s9musicplayer.Fragments.GestureFragment;
import in.lanrerio.s9musicplayer.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureStorageTest {

    private static GestureStroke stroke(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new GesturePoint(xy[i], xy[i + 1], 100L * i));
        }
        return new GestureStroke(points);
    }

    @Test
    public void aSavedGestureIsShownInTheGestureListAsDrawn() {
        Gesture drawn = new Gesture();
        drawn.addStroke(stroke(10, 10, 60, 20, 120, 90, 200, 200));
        drawn.addStroke(stroke(200, 10, 10, 200));
        // A gesture drawn on screen has had its path made before it is saved.
        drawn.getStrokes().get(0).getPath();

        // The add screen saves the drawn gesture for the artist picked from its list.
        GestureAddActivity add = Robolectric.buildActivity(GestureAddActivity.class).get();
        add.currentGesture = drawn;
        add.selectedCategory = 1;
        add.artistNames = new String[]{"Artist"};
        new GestureItemClickHandler(add).onItemClick(null, 0);

        // The gestures tab lists it with its thumbnail.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GestureFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.gestures_rec);
        list.measure(500, 1000);
        list.layout(0, 0, 500, 1000);
        ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.gesture_icon);

        Resources resources = host.getResources();
        Bitmap expected = drawn.toBitmap(80, 80, (int) resources.getDimension(R.dimen.gesture_inset),
                resources.getColor(R.color.colorPrimary));
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(expected));
        boolean inked = false;
        for (int x = 0; x < 80 && !inked; x++) {
            for (int y = 0; y < 80 && !inked; y++) {
                inked = Color.alpha(shown.getPixel(x, y)) != 0;
            }
        }
        assertTrue(inked);
    }
}
