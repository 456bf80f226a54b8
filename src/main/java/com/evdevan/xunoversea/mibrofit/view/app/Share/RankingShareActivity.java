package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.os.Bundle;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * Preview for sharing the ranking: the report share preview over the captured list
 * ("contentImage"), with the user's place ("ranking") beside the name.
 */
public class RankingShareActivity extends ShareReportActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTime.setText(String.format("%s %s", StringDao.getString("rank_quanqiubang"), getIntent().getIntExtra("ranking", 0)));
    }
}
