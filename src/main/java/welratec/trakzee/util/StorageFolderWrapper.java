/*
 * Makes sure a folder named after the app_name string exists at the root of external storage.
 * Factory.createStorageFolders builds a wrapper only for its constructor, which checks that
 * storage is mounted, tests for the folder and creates it when absent. The wrapper itself is then
 * discarded.
 */
package welratec.trakzee.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.trackindia.trackworld.R;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StorageFolderWrapper extends ContextWrapper {

    private StorageFolderWrapper(Context context) {
        super(context);
        ensureAppFolder(context);
    }

    public /* synthetic */ StorageFolderWrapper(Context context, DefaultConstructorMarker $constructor_marker) {
        this(context);
    }

    private final void ensureAppFolder(Context context) {
        // Returns without doing anything when external storage is not mounted, so no folder is
        // created then.
        if (!isStorageMounted()) return;

        String appFolderName = context.getString(R.string.app_name);
        createFolderIfMissing(appFolderName);

    }

    private final void createFolderIfMissing(String folderName) {
        boolean folderExists = folderExists(folderName);
        if (!folderExists) {
            // mkdir creates only the last path element, which is enough here because the parent is
            // the storage root.
            new File(Environment.getExternalStorageDirectory(), folderName).mkdir();
        }
    }

    private final boolean isStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return Intrinsics.areEqual("mounted", Environment.getExternalStorageState());
    }

    private final boolean folderExists(String folderName) {
        File storageDirectory = Environment.getExternalStorageDirectory();
        // Builds the same path as createFolderIfMissing: storage root, a slash, then the folder
        // name.
        File myNewFolder = new File(
                new StringBuilder().append(storageDirectory.toString()).append("/").append(folderName).toString());
        return myNewFolder.isDirectory() && myNewFolder.exists();
    }


    public static final class Factory {
        public final void createStorageFolders(Context context) {
            // A null context throws NullPointerException here; otherwise the constructor does all
            // the work.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // noinspection unused
            StorageFolderWrapper wrapper = new StorageFolderWrapper(context);
        }

        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Factory factory = new Factory(null);
}
