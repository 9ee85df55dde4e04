/*
 * Hosts the camera view for augmented images. On creation it takes the app-wide language, hands it
 * to the AR fragment and registers an ArSceneUpdateListener, which reads and writes the public
 * augmentedNodes map on every scene frame. The close button just runs back navigation.
 */
package com.selrovel.blappsta.augmentedReality;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blappsta.ahebert.R;
import com.google.ar.core.AugmentedImage;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.models.Language;

import java.util.HashMap;

public class ARActivity extends AppCompatActivity {

    public CustomArFragment arFragment;

    /**
     * Maps each tracked image to the node shown over it; ArSceneUpdateListener fills and empties
     * it frame by frame.
     */
    public final HashMap<AugmentedImage, AugmentedImageNode> augmentedNodes = new HashMap<>();
    public Language language;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar);

        language = ((NH_Application) getApplication()).language;

        // The cast assumes the layout's fragment is a CustomArFragment; if the lookup returns
        // null, no listener is added, but the close button still works.
        arFragment = (CustomArFragment) getSupportFragmentManager().findFragmentById(R.id.sceneform_fragment);
        if (arFragment != null) {
            arFragment.language = language;
            arFragment.getArSceneView().getScene().addOnUpdateListener(new ArSceneUpdateListener(this));
        }

        ((ImageView) this.findViewById(R.id.imageButton_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ARActivity.this.onBackPressed();
            }
        });
    }
}
