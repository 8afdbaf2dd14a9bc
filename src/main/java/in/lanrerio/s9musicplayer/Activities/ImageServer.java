/*
 * Runs a small NanoHTTPD server on port 8081 that answers every request with the file at the main
 * activity's imagePath as image/jpeg, whatever the URI or parameters. The path is read on each
 * request, so changing imagePath changes what the next request gets.
 */
package in.lanrerio.s9musicplayer.Activities;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;

public class ImageServer extends fi.iki.elonen.NanoHTTPD {
    final MainActivity activity;

    public ImageServer(MainActivity activity) {
        super(8081);
        this.activity = activity;
    }

    @Override
    public fi.iki.elonen.NanoHTTPD.Response serve(String uri, fi.iki.elonen.NanoHTTPD.Method method,Map<String, String> headers,Map<String, String> files,Map<String, String> parms) {
        FileInputStream fis = null;
        try {
            // If the file cannot be opened, the request gets a plain-text 404 instead of an
            // exception.
            fis = new FileInputStream(activity.imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new fi.iki.elonen.NanoHTTPD.Response(fi.iki.elonen.NanoHTTPD.Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        return new fi.iki.elonen.NanoHTTPD.Response(fi.iki.elonen.NanoHTTPD.Response.Status.OK, "image/jpeg", fis);
    }
}
