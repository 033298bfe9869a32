package com.elsatec.player.activities.mobile;

import androidx.appcompat.app.AppCompatActivity;

import com.elsatec.player.models.CatchUpEpg;

import java.util.List;

/** Live TV on phones. Only what the repository's catch-up answer uses so far; the screen comes with the live-TV issue. */
public class LiveMobileActivity extends AppCompatActivity {
    public List<CatchUpEpg> catchUpList;

    public void showCatchUp(List<CatchUpEpg> list) {
    }
}
