package nortania;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Date which can be configured in settings.
 */
public class CheckPointStore implements Settings
{
    /**
     * Null until it is set or read from settings.
     */
    private Date checkPoint;

    /**
     * Returns checkpoint time.
     *
     * @return checkpoint time
     */
    public Date getCheckPoint()
    {
        return this.checkPoint;
    }

    /**
     * Updates checkpoint time.
     *
     * @param checkPoint used to update it
     */
    public void setCheckPoint(Date checkPoint)
    {
        this.checkPoint = checkPoint;
    }

    @Override
    public void writeSettings(@NotNull SettingsWriter settings)
    {
        SettingsUtil.writeDate(settings, "checkPoint", this.checkPoint);
    }

    @Override
    public void readSettings(@NotNull SettingsReader settings) throws ConfigException
    {
        // The current value is passed as the fallback, so when the "checkPoint" key is absent the
        // value already held is kept.
        this.checkPoint = SettingsUtil.readDate(settings, "checkPoint", this.checkPoint);
    }

}
