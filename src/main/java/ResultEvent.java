/*
 * Event carrying an arbitrary payload beside its source; LicenseDialog sends a LicenseRequest as
 * the payload, and the payload can be replaced after creation.
 */
import java.util.EventObject;

public class ResultEvent extends EventObject
{
    private Object payload;
    
    public ResultEvent(Object source, Object payload)
    {
        super(source);
        this.payload = payload;
    }

    public Object getPayload()
    {
        return payload;
    }

    public void setPayload(Object payload)
    {
        this.payload = payload;
    }
}
