/*
 * Holds one owner reference, fixed at construction, and passes each ActionEvent through unchanged,
 * so every click gets the same handling.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the preferences dialog's onCancel.
 */
class ClickListener implements ActionListener
{
    private final PreferencesDialog owner;

    ClickListener(PreferencesDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel(e);
    }

}
