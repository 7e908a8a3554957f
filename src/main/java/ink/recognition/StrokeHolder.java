/*
 * Wraps a stroke list by reference, with no copy and no null check.
 */
package ink.recognition;

import androidx.annotation.NonNull;

import java.util.List;

public class StrokeHolder
{
    public final List strokes;
    
    public StrokeHolder(@NonNull List strokes) {
        this.strokes = strokes;
    }
}
