/**
 * Plain holder for a license key and reference string; both start null and are set independently,
 * with no checks on their content.
 */
public class LicenseRequest
{
    private String key;
    private String reference;
    
    public LicenseRequest()
    {
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getReference()
    {
        return reference;
    }
}
