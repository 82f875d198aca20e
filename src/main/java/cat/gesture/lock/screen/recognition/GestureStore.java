/*
 * Keeps the saved gesture in a file-backed GestureLibrary, along with its stroke count; both are
 * cached in static fields shared by every caller. During creation, a temporary library seeded from
 * a raw resource into gesture_temp collects the drawn gesture. saveGesture then moves that file
 * into place as gesture, adds the gesture again, and stores the stroke count under a separate key.
 * Matching joins multi-stroke gestures into one stroke, so recognition compares a single path
 * while the stroke count is checked separately. clearLibrary and saveGesture reset the caches so
 * that later reads reload from disk.
 */
package cat.gesture.lock.screen.recognition;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import cat.gesture.lock.screen.MiscIds;

import com.storage.util.GestureFileStorage;
import com.storage.util.LegacyFileLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GestureStore {

    /**
     * Null means the library is loaded from disk on the next getLibrary call.
     */
    private static GestureLibrary library;

    /**
     * A value of 0 or less means the count has not been read yet.
     */
    private static int strokeCount = 0;

    public static GestureLibrary getLibrary(Context context){
        if(library == null){
            try {
                // Moves the file from the legacy location once. The legacy copy is deleted only if
                // the copy did not throw, so a failed copy leaves it for the next attempt; an
                // existing new file is never overwritten.
                File legacy = LegacyFileLocator.getFile("gesture", context);
                if(legacy.exists()) {
                    File file = GestureFileStorage.getFile("gesture", context);
                    if(!file.exists()) {
                        StreamUtils.copy(new FileInputStream(legacy), new FileOutputStream(file));
                    }
                    legacy.delete();
                }
            } catch (IOException e) {
            }
            // Loading happens even if migration failed, and reads whatever the new file holds.
            library = GestureLibraries.fromFile(GestureFileStorage.getFile("gesture", context));
            library.load();
        }
        return library;
    }

    public static int getStrokeCount(Context context){
        // A stored value of "3" caches 3; a missing value gives 1, and any read or parse failure
        // also gives 1.
        if(strokeCount <= 0){
            try {
                String temp = GestureFileStorage.readValue("s0Tr6OKECNgjoEHMaZdb", context);
                strokeCount = temp == null ? 1 : Integer.parseInt(temp);
            } catch (Exception e){
                strokeCount = 1;
            }
        }
        return strokeCount;
    }

    public static boolean matchesStrokeCount(GestureLibrary library, int strokesCount, Gesture gesture) {
        // Checked before normalizing, because normalize merges strokes and would erase the count;
        // a two-stroke gesture tested against a stored count of 1 fails here.
        if(strokesCount != gesture.getStrokesCount()){
            return false;
        }
        gesture = normalize(gesture);
        ArrayList<Prediction> predictions = library.recognize(gesture);
        if(predictions != null && !predictions.isEmpty()) {
            Prediction prediction = predictions.get(0);
            // The top prediction decides: "sl" rejects, and "gesture" needs a score above 2.0 (1.8
            // fails, 2.5 passes). Any other name throws IllegalArgumentException.
            if("sl".equals(prediction.name)){
                return false;
            }
            if("gesture".equals(prediction.name)){
                return prediction.score > 2.0;
            }
            throw new IllegalArgumentException();
        } else {
            return false;
        }
    }

    public static void saveGesture(Context context, Gesture gesture){
        File current = GestureFileStorage.getFile("gesture", context);
        // The old file is deleted before the rename so that the temp file, which already holds the
        // bundled entries and the gesture added during creation, takes its place.
        current.delete();
        File temp = GestureFileStorage.getFile("gesture_temp", context);
        temp.renameTo(current);

        // Dropping the cache forces getLibrary to load the renamed file; the gesture is then added
        // once more under "gesture" and saved.
        library = null;
        addGesture(library = getLibrary(context), gesture);

        try {
            // The count is written as a decimal string, so 2 strokes become "2"; the cached count
            // is updated even if the write fails.
            strokeCount = gesture.getStrokesCount();
            GestureFileStorage.writeValue(strokeCount+"", "s0Tr6OKECNgjoEHMaZdb", context);
        } catch (IOException e){
        }
    }

    public static void addGesture(GestureLibrary library, Gesture gesture){
        // Each call normalizes the gesture, then saves the whole library to its file right away.
        gesture = normalize(gesture);
        library.addGesture("gesture", gesture);
        library.save();
    }

    public static void clearLibrary(Context context){
        // Resets both the files and the caches, so the next getLibrary and getStrokeCount calls
        // read afresh; the stroke count then defaults to 1 when nothing is stored.
        GestureFileStorage.delete("gesture", context);
        library = null;
        GestureFileStorage.delete("s0Tr6OKECNgjoEHMaZdb", context);
        strokeCount = 0;
    }

    // Joins all strokes of a multi-stroke gesture into a single stroke
    private static Gesture normalize(Gesture gesture){
        // A single-stroke gesture is returned unchanged; only gestures with two or more strokes
        // are merged.
        if(gesture.getStrokesCount() > 1){
            ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();

            for(GestureStroke stroke : gesture.getStrokes()){
                // GestureStroke.points is a flat array of x,y pairs, hence the step of 2, and
                // timestamps are set to 0. Strokes of 3 and 2 points become one stroke of 5 points
                // in drawing order, with the end of one stroke joined straight to the start of the
                // next.
                for(int i = 0 ; i < stroke.points.length; i = i + 2){
                    points.add(new GesturePoint(stroke.points[i], stroke.points[i + 1], 0));
                }
            }

            gesture = new Gesture();
            GestureStroke stroke = new GestureStroke(points);
            gesture.addStroke(stroke);
        }
        return gesture;
    }

    public static GestureLibrary loadTempLibrary(Context context) {
        File file = GestureFileStorage.getFile("gesture_temp", context);
        try {
            // Each call overwrites gesture_temp with the raw resource, discarding any gesture
            // added during an earlier creation. A failed copy is ignored, and the library loads
            // whatever the file then holds.
            StreamUtils.copy(context.getResources().openRawResource(MiscIds.sl), new FileOutputStream(file));
        } catch (IOException e){
        }
        GestureLibrary library = GestureLibraries.fromFile(file);
        library.load();
        return library;
    }

    public static void clearTempLibrary(Context context){
        GestureFileStorage.delete("gesture_temp", context);
    }

    public static boolean isSingleStrokeMatch(GestureLibrary library, Gesture gesture) {
        // Multi-stroke gestures never count as a match, so CreateMode accepts them. A single
        // stroke matches only when the top score exceeds 5.0, which is stricter than the 2.0 used
        // for verification.
        if(gesture.getStrokesCount() != 1){
            return false;
        }
        ArrayList<Prediction> predictions = library.recognize(gesture);
        return predictions != null && !predictions.isEmpty() && predictions.get(0).score > 5.0;
    }
}
