package app.callbacks;

import com.elsatec.player.activities.CatchUpActivity;
import com.elsatec.player.models.CatchupModel;

/**
 * The catch-up screen's list callback: kind 0 for the day list, kind 1 for the programme list.
 * A focused or clicked day shows its programmes; a programme records its position.
 */
public final class ProgramBinder {
    public final CatchUpActivity activity;
    public final int kind;

    public ProgramBinder(CatchUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onItemFocused(Object item, Integer position, Boolean isClick) {
        if (kind == 0) {
            activity.dateIndex = position;
            activity.dayEvents = ((CatchupModel) item).getEpgEvents();
            activity.programAdapter.items = activity.dayEvents;
            activity.programAdapter.notifyDataSetChanged();
            if (isClick) {
                activity.dateAdapter.updateSelection(position);
                activity.programGrid.requestFocus();
            }
        } else {
            activity.programIndex = position;
        }
    }
}
