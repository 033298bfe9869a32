package com.elsatec.player.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoSerie {
    private List<Season> seasons;
    private Episodes episodes;

    public List<Season> getSeasons() {
        return seasons;
    }

    public Episodes getEpisodes() {
        return episodes;
    }

    // The "episodes" object of get_series_info: season number (as text) to that season's episodes.
    public static class Episodes extends HashMap<String, List<Episode>> {

        // The given seasons that have episodes, in their order.
        public List<Season> getSeasonsWithEpisodes(List<Season> seasons) {
            List<Season> list = new ArrayList<>();
            if (seasons != null) {
                for (Season season : seasons) {
                    if (containsKey(String.valueOf(season.getSeason_number()))) {
                        list.add(season);
                    }
                }
            }
            return list;
        }

        public List<Episode> getEpisodesBySeason(int season) {
            List<Episode> list = get(String.valueOf(season));
            return list != null ? list : new ArrayList<>();
        }
    }
}
