/*
 * Lets the user pick an image and shows it in a CropView, with the screen locked to portrait.
 * onCreate sets up the view and the save button, then immediately launches a system content
 * picker. When the pick succeeds, onActivityResult loads the chosen image and animates the crop
 * viewport from the image's own ratio to 1.5. Any other result closes the screen through
 * onBackPressed. Saving is handled by CropSaveListener on the fab button.
 */
package mm.kst.keyboard.myanmar.kstui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.JKeyBoard.kurdish.languge.R;

import storage.CropActivityHelper;

import mm.kst.keyboard.myanmar.wallpaper.CropView;

import rx.subscriptions.CompositeSubscription;

import app.keyboard.ui.CropSaveListener;

public class Crope extends Activity {


    public CropActivityHelper cropHelper;
    public CropView cropView;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public static final int initialValue = (0);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult: ", String.valueOf(resultCode));
        // 10001 is the request code passed to startActivityForResult in onCreate; a cancelled pick
        // or any other request falls to the else branch and leaves the activity.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            Uri selectedimg = data.getData();
            // cropView is assigned in onCreate before the picker starts, so it is ready when the
            // result arrives.
            cropView.load(selectedimg);
            // A) Set the from value as image ratio
            float from = cropView.getImageRatio();
            // B) Set the to value. Let's take a predefined ratio
            float to = 1.5f;
            if (Float.compare(0.0f, to) == 0) {
                // "Fit" as the custom ratio: just repeat the image ratio
                to = cropView.getImageRatio();
            }
            // C) Create the value animator and let it run for 420 ms
            ObjectAnimator animator = ObjectAnimator.ofFloat(cropView, "viewportRatio", from, to)
                    .setDuration(420);
            // With auto-cancel on, starting another animator on the same target and property
            // cancels this one, so a second pick replaces a running animation.
            animator.setAutoCancel(true);
            animator.addListener(animatorListener);
            animator.start();
        } else {
            Crope.this.onBackPressed();
        }
    }

    /**
     * Attached to the ratio animation; every callback is empty, so the end or cancel of the
     * animation triggers nothing.
     */
    public final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed to portrait before the layout is set; the SuppressLint annotation
        // silences the lint check against locking orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cropHelper = new CropActivityHelper(Crope.this);
        setContentView(R.layout.cropeview);
        cropView =  findViewById(R.id.crop_view);
         final Button button=findViewById(R.id.fab);
        button.setOnClickListener(new CropSaveListener(Crope.this));

        // The picker is launched on every onCreate, so recreating the activity opens it again.
        Intent imageint = new Intent(Intent.ACTION_GET_CONTENT);
        imageint.setType("image/*");
        startActivityForResult(imageint, 10001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
