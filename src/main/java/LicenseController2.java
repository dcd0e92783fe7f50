/*
 * Decides at startup whether the application may run under the stored license. A valid license
 * skips the dialog and fires ToolButtonListener once through a 100 ms Swing timer. Otherwise a
 * LicenseDialog2 is built, wired through relay listeners and centred on screen. Its button
 * commands arrive in onLicenseAction, key submissions in onLicenseKeyEntered, and closing the
 * window ends the process.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class LicenseController2
	implements TreeListener, DialogClosedListener
{

	ToolStateListener application;
	File licenseFile;
	LicenseDialog2 licenseDialog;
	License licenseStore;
	/**
	 * Counts wrong key submissions; onLicenseKeyEntered applies the limit.
	 */
	int failedKeyAttempts = 0;

	public LicenseController2(ToolStateListener application, License licenseStore)
	{
		this.application = application;
		this.licenseStore = licenseStore;

		if (this.licenseStore.isValid())
		{
			// setRepeats(false) below makes this a one-shot delay, and the constructor returns
			// without building a dialog.
			Timer timer = new Timer(100, new ToolButtonListener(this));
			timer.setRepeats(false);
			timer.start();
			return;
		}
		licenseDialog = new LicenseDialog2();
		licenseDialog.pack();
		licenseDialog.setButtonsEnabled(false);
		licenseDialog.setLicensePanelVisible(false);
		licenseDialog.addWindowListener(new WindowClosingAdapter2(this));
		licenseDialog.addActionListener(new ActionRelay2(this));
		licenseDialog.addDialogListener(new NodeRelay(this));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = licenseDialog.getSize();

		// Clamping keeps the offsets non-negative: a 1920x1080 screen and a 600x400 dialog give
		// location (660, 340).
		if (dialogSize.height> screenSize.height ) { dialogSize.height = screenSize.height;}
		if (dialogSize.width > screenSize.width ) {dialogSize.width = screenSize.width; }
		licenseDialog.setLocation((screenSize.width  - dialogSize.width) / 2,
			(screenSize.height - dialogSize.height) / 2 );
		licenseDialog.setVisible(true);
	}

	void continueOrExit()
	{
        if (licenseStore.isValid())
        {
            application.started();
            return;
        }
        else
        {
            System.exit(0);
            return;
        }
    }
	public boolean isTrialExpired()
	{
		// Only a pending trial with a recorded start time can expire.
		if (!licenseStore.isPending() ) return false;
		if (licenseStore.getTimestamp() == 0) return false;
		// Thirty days, which is 2,592,000,000 ms.
		long milliSecondsInTrial = 24l * 3600l * 1000l * 30l;
		long currentTime = (new java.util.Date()).getTime();

		if ( (currentTime - licenseStore.getTimestamp()) > milliSecondsInTrial)
		{
			// Expiring the store is a side effect, so a caller that checks expiry also changes
			// license state.
			licenseStore.expire();
			return true;
		}
		else
		{
			return false;
		}
	}

	void onLicenseKeyEntered(ResultEvent event)
	{
		licenseStore.setEnteredKey(((LicenseRequest)event.getPayload()).getReference());
		licenseStore.setComputedKey(((LicenseRequest)event.getPayload()).getKey());
		if( licenseStore.isUnlocked())
		{
			JOptionPane.showMessageDialog( (JFrame) event.getSource(),
				"Software is now activated in Licensed mode",
				"License Key Accepted",
				JOptionPane.INFORMATION_MESSAGE);
			licenseDialog.setLicensePanelVisible(true);
			licenseDialog.setKeyEntryEnabled(false);
			licenseDialog.setTrialEnabled(false);
			licenseDialog.setButtonsEnabled(false);
			licenseDialog.refresh();
		}
		else
		{
			// Post-increment: counts 0, 1 and 2 get a retry message, so the fourth wrong
			// submission exits the process.
			if (failedKeyAttempts++  < 3)
			{
				JOptionPane.showMessageDialog( (JFrame) event.getSource(),
					"Please retry entering the correct License Key and the Reference",
					"License Key not correct",
					JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				JOptionPane.showMessageDialog( (JFrame) event.getSource(),
					"Correct License Key or the Reference could not be entered\n" +
					"If you do not have a valid License, you can visit \n" +
					"http://profiler-shop.example/main.html to purchase one ",
					"License Key not correct",
					JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		}
	}

	public void onLicenseAction(ActionEvent e)
	{
		if (e.getActionCommand().equals("agreement not accepted"))	{	System.exit(0);}
		else if (e.getActionCommand().equals("user selected trial"))
		{
			licenseStore.setPending(true);
			// isTrialExpired measures the trial against this start time.
			licenseStore.setTimestamp((new java.util.Date()).getTime());
			licenseDialog.refresh();
			licenseDialog.setKeyEntryEnabled(false);
			licenseDialog.setTrialEnabled(false);
			licenseDialog.setButtonsEnabled(false);
			licenseDialog.setLicensePanelVisible(true);
			application.reset();
		}
		else if (e.getActionCommand().equals("done with license intro"))
		{
			// The dialog is disposed on both paths, and the application starts only with a valid
			// license.
			if (licenseStore.isValid())
			{
				licenseDialog.dispose();
				application.started();
			}
			licenseDialog.dispose();
		}
		else if (e.getActionCommand().equals("agreement accepted"))
		{
			licenseDialog.showKeyPage();
		}
		else if (e.getActionCommand().equals("continue action"))
		{
			licenseDialog.showNextPage();
		}
		else if (e.getActionCommand().equals("canceled at license code"))
		{
			System.exit(0);
		}
	}
	/**
	 * An accepted license first records acceptance and then starts the application.
	 */
	public void treeChanged(LicenseAcceptedEvent event)
	{
		application.licenseAccepted();
		application.started();
	}
	/**
	 * Closing the license dialog by any route this handler sees exits the application.
	 */
	public void handle(DialogClosedEvent event)
	{
		System.exit(0);
	}
}
