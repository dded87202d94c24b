/*
 * Combines the paths of the path contents that precede it into one path, according to the model's
 * merge mode. absorbPrecedingContents collects those contents once and removes them from the
 * caller's list. getPath then either concatenates them or combines the first with the rest through
 * a boolean Path operation. The three Path fields are reused and reset on each call, so a returned
 * path is overwritten by the next getPath.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class MergePathsContent2 implements PathContent, Content {

    public final Path firstPath = new Path();
    public final Path remainingPaths = new Path();
    public final Path mergedPath = new Path();
    public final ArrayList<PathContent> contents = new ArrayList<>();
    public final MergePathsContent model;

    public MergePathsContent2(MergePathsContent model) {
        this.model = Objects.requireNonNull(model);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void mergeWithOp(Path.Op op) {
        remainingPaths.reset();
        firstPath.reset();
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent content = contents.get(i);

            if (content instanceof ContentGroup) {
                ContentGroup group = (ContentGroup) content;
                List<PathContent> paths = group.getContents();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    if (group.transform != null) {
                        path.transform(group.transform.getMatrix());
                    } else {
                        group.matrix.reset();
                        path.transform(group.matrix);
                    }
                    remainingPaths.addPath(path);
                }
            } else {
                remainingPaths.addPath(content.getPath());
            }
        }

        PathContent content = contents.get(0);
        if (content instanceof ContentGroup) {
            ContentGroup group = (ContentGroup) content;
            List<PathContent> paths = group.getContents();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).getPath();
                if (group.transform != null) {
                    path.transform(group.transform.getMatrix());
                } else {
                    group.matrix.reset();
                    path.transform(group.matrix);
                }
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }

        // mergedPath becomes firstPath op remainingPaths; with REVERSE_DIFFERENCE this is
        // remainingPaths minus firstPath.
        mergedPath.op(firstPath, remainingPaths, op);
    }

    @Override
    public void collectPaths(List<ContentModel> newPathContents, List<ContentModel> currentContents) {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).collectPaths(newPathContents, currentContents);
        }
    }

    @Override
    public Path getPath() {
        // When the model's enabled flag is set, the reset, empty path is returned without any
        // merging.
        mergedPath.reset();
        if (model.enabled) {
            return mergedPath;
        }

        // Index 0 appends the paths unmerged, and 1 to 4 pick union, reverse difference,
        // intersection and xor. Any other index leaves the path empty.
        switch (ModeUtils.getModeIndex(model.mode)) {
            case 0:
                for (int i = 0; i < contents.size(); i++) {
                    mergedPath.addPath(contents.get(i).getPath());
                }
                break;
            case 1:
                mergeWithOp(Path.Op.UNION);
                break;
            case 2:
                mergeWithOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                mergeWithOp(Path.Op.INTERSECT);
                break;
            case 4:
                mergeWithOp(Path.Op.XOR);
                break;
        }

        return mergedPath;
    }

    @Override
    public void absorbPrecedingContents(ListIterator<ContentModel> contentsIterator) {
        // Skip back to this content, then take every preceding path content
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }

        // Earlier path contents are taken nearest first and removed from the list, while other
        // contents stay. For example, [A path, B other, C path, this] leaves contents as [C, A]
        // and the list as [B, this].
        while (contentsIterator.hasPrevious()) {
            ContentModel content = contentsIterator.previous();
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
                contentsIterator.remove();
            }
        }
    }
}
