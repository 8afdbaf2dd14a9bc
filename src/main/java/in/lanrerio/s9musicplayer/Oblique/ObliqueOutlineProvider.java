/*
 * Gives the view an outline from the oblique view's outline path, but only while that view's shape
 * path is convex; otherwise the outline is left empty.
 */
package in.lanrerio.s9musicplayer.Oblique;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class ObliqueOutlineProvider extends ViewOutlineProvider {

    final ObliqueView obliqueView;

    ObliqueOutlineProvider(ObliqueView obliqueView) {
        this.obliqueView = obliqueView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (obliqueView.shapePath.isConvex()) {
            outline.setConvexPath(obliqueView.outlinePath);
        }
    }
}
