/*
 * Hosts the consolidator selection screen. It sets up a back button and a title, then hands the
 * "data" bundle from the launching intent to a ConsolidatorFragment, which shows the list and
 * returns the choice.
 */
package com.jd.lib.settlement.ship.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.consolidator.ConsolidatorFragment;
import com.weltetia.common.BaseActivity;

/**
 * 选择集运仓activity
 */
public class SelectConsolidatorActivity extends BaseActivity {
    private SimpleDraweeView backImageView;
    private TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base page-view reporting is turned off here, and ConsolidatorFragment sends its own page
        // view in its onCreate.
        setUseBasePV(false);
        setContentView(R.layout.settlement_select_consolidator_activity);
        this.backImageView = findViewById(R.id.select_consolidator_back_image_view);
        this.backImageView.setVisibility(View.VISIBLE);
        this.backImageView.setOnClickListener(new BackClickListener(this));
        this.titleTextView = findViewById(R.id.select_consolidator_title_text_view);
        this.titleTextView.setVisibility(View.VISIBLE);
        this.titleTextView.setText(getResources().getString(R.string.settlement_select_consolidator_title));
        // Without a "data" bundle no fragment is added and the container stays empty. The bundle
        // becomes the fragment's arguments, and the fragment looks there for the list under
        // "CONSOLIDATOR_DATA".
        if (getIntent() != null && getIntent().getBundleExtra("data") != null) {
            Bundle bundle = getIntent().getBundleExtra("data");
            ConsolidatorFragment consolidatorFragment = new ConsolidatorFragment();
            consolidatorFragment.setArguments(bundle);
            // Uses replace rather than add, so any fragment already in the container is swapped
            // out instead of stacked.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, consolidatorFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
