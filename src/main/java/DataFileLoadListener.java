/**
 * On each data change, reads the user.data.file property from the shared AppContext and passes it
 * to the main frame's showUserDataOption.
 */
class DataFileLoadListener implements DataListener {

    private final AppContext appContext;

    DataFileLoadListener(AppContext appContext) {
        this.appContext = appContext;
    }

    public void dataChanged(ReferenceEvent event) {
        appContext.mainFrame.showUserDataOption(
                appContext.properties.getProperty("user.data.file"));
    }

}
