/*
 * Flushes the tracker, then asks the owner's update checker to schedule a check and run it with a
 * report context. An upgradefailure entry is passed along only when a failure flag was given.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

class UpgradeReportTask extends ScheduledTask {
   final Boolean failureFlag;
   final UpdateManager owner;

   UpgradeReportTask(UpdateManager owner, boolean background, Boolean failureFlag) {
      this.owner = owner;
      this.failureFlag = failureFlag;
      super(background);
      // execute runs once here, during construction, before UpdateManager.scheduleCheck sets the
      // interval and starts the task.
      this.execute();
   }

   @Override
   protected void execute() {
      Map<String, String> map = new HashMap<>();
      // A null flag sends an empty map, so no upgradefailure value is reported.
      if (this.failureFlag != null) {
         map.put("upgradefailure", !this.failureFlag ? "on" : "off");
      }

      Tracker.flush();
      ReportContext context = new ReportContext(ReportType.DEFAULT, null);
      this.owner.checker.scheduleCheck(BuildInfo.getInstance().isEap() && this.owner.session.getAppSettings().getUpdateCheck().isPreviewAlwaysCheck(), context);
      this.owner.checker.doCheck(this.owner.getClock(), context, map);
   }
}
