package app.holders;

import com.elsatec.player.activities.AddGroupActivity;

/** What GroupNameFragment answers to: the AddGroupActivity and whether it renames a group. */
public final class GroupFormHolder {
    public final AddGroupActivity host;
    public final boolean renaming;

    public GroupFormHolder(AddGroupActivity host, boolean renaming) {
        this.host = host;
        this.renaming = renaming;
    }
}
