import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the controller's onAction.
 */
class ClickListener implements ActionListener
{
    private final ActionController owner;

    ClickListener(ActionController owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onAction(e);
    }

}
