package fragment;

import android.content.Intent;

/**
 * A fragment's side of activity results: keeps the last one it was handed.
 */
public class FragmentHolder {
    public int requestCode;
    public int resultCode;
    public Intent data;

    /**
     * Each call overwrites all three fields, so earlier results are lost.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
