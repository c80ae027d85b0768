// Stand-in for the model SDK's MITI.sdk.MIRIdentity: the sequence of an identity column.
package MITI.sdk;

public class MIRIdentity {
    private String startValue;
    private String incrementValue;
    private String minimumValue;
    private String maximumValue;
    private String cache;
    private boolean cycle;

    public String getStartValue() { return startValue; }
    public void setStartValue(String startValue) { this.startValue = startValue; }
    public String getIncrementValue() { return incrementValue; }
    public void setIncrementValue(String incrementValue) { this.incrementValue = incrementValue; }
    public String getMinimumValue() { return minimumValue; }
    public void setMinimumValue(String minimumValue) { this.minimumValue = minimumValue; }
    public String getMaximumValue() { return maximumValue; }
    public void setMaximumValue(String maximumValue) { this.maximumValue = maximumValue; }
    public String getCache() { return cache; }
    public void setCache(String cache) { this.cache = cache; }
    public boolean getCycle() { return cycle; }
    public void setCycle(boolean cycle) { this.cycle = cycle; }
}
