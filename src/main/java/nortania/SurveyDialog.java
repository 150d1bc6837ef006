/*
 * Shows an SWT dialog with one radio or checkbox row per survey question, a comment box, confirm,
 * remind-later and skip buttons, and a link to a privacy statement. show opens the dialog and runs
 * onSuccess when it closes, unless finish(false) has marked it cancelled. finish(true) collects
 * one boolean per question together with the comment text, and starts a background SurveySubmitter
 * job. The job's callback shows a thank-you or an error message and returns a handler that sets
 * the dialog's return code. The privacy text includes the encryption section only when the survey
 * URL uses https.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.jetbrains.annotations.NotNull;

/** Displays a dialog for the <code>Survey</code> tool. */
public final class SurveyDialog extends BaseDialog {

  /**
   * Filled in createDialogArea, one row per question, and read back in finish to build the
   * submitted answers.
   */
  private final Map<SurveyQuestion, AnswerRow> answers;
  private final Survey survey;
  private final CompareSettings2 connection;
  private final Action2 yesOption;
  private final Action2 remindOption;
  private CommentBox commentsBox;
  private PrivacyLink privacyLink;
  /**
   * Set only by finish(false); show checks it to decide whether onSuccess runs.
   */
  private boolean cancelled;

  public static void show( @NotNull Survey survey,
                           @NotNull CompareSettings2 connection,
                           @NotNull Runnable onSuccess,
                           @NotNull CompareListener listener ) {
    SurveyDialog dialog = new SurveyDialog( survey, connection, listener );
    // The callback runs when the dialog closes, so every close that does not pass through
    // finish(false) runs onSuccess.
    dialog.open( result -> {
      if( !dialog.cancelled ) {
        onSuccess.run();
      }
    } );
  }

  private SurveyDialog( @NotNull Survey survey,
                        @NotNull CompareSettings2 connection,
                        @NotNull CompareListener listener ) {
    super( SWT.DIALOG_TRIM | SWT.SHEET,
           survey.getHeading(),
           survey.getTitle(),
           listener );
    this.answers = new HashMap<>();
    this.survey = survey;
    this.connection = connection;
    setTitle( ProductInfo.getProductName() + " User Survey" );
    initialize();
    yesOption = new CloseAction( this );
    yesOption.setName( survey.getYesLabel() );
    remindOption = new RemindAction( this );
    remindOption.setName( "Remind me Later" );
    remindOption.updateEnabled();
    getCancelButton().setName( "Skip" );
  }

  @NotNull
  @Override
  protected Control createDialogArea( @NotNull Composite parent ) {
    Composite composite = Widgets.createComposite( parent );
    // All single-choice questions share one ChoiceGroup, created only when the first such question
    // appears; a survey without one never creates it.
    ChoiceGroup group = null;
    // Set up layout
    AttachLayout layout = AttachLayout.create( composite );
    layout.reset();
    layout.initGrid();
    // Intro
    String intro = survey.getIntro();
    Control introLabel = Widgets.createLabel( intro, composite );
    layout.attach( introLabel, layout.labelAlignment(), 0, 1, 2 );
    boolean sectionStart = true;
    for( SurveyQuestion question : survey.getQuestions() ) {
      String questionTitle = question.getTitle();
      AnswerRow answerRow;
      if( question.isSingleChoice() ) {
        if( group == null ) {
          group = new ChoiceGroup();
        }
        answerRow = new RadioRow( questionTitle, group, composite );
      } else {
        answerRow = new CheckboxRow( questionTitle, composite );
      }
      answers.put( question, answerRow );
      answerRow.bind( buttonGroup );
      // The first question, and any question that follows one with a subtitle, starts a new
      // section; every other question starts a new row within the current section.
      if( sectionStart ) {
        layout.startSection();
      } else {
        layout.startRow();
      }
      boolean fillVertical = true;
      boolean stickToBottom = false;
      layout.attach( answerRow.getControl(),
                     layout.labelAlignment(),
                     0,
                     1,
                     2,
                     true,
                     true,
                     fillVertical,
                     stickToBottom );
      String subtitle = question.getSubtitle();
      if( subtitle != null ) {
        layout.startRow();
        Font textFont = CursorFactory.getDefault().getFont();
        // The wrap width scales with the display, so a scale of 2 gives 800.
        int wrapWidth = 400 * Geometry.getScale( composite );
        Control label = LabelFactory.createWrapped( subtitle,
                                                    textFont,
                                                    wrapWidth,
                                                    composite );
        layout.attach( label, layout.labelAlignment(), 1 );
      }
      sectionStart = subtitle != null;
    }
    String text =
      "Optional comments (include your email address if you want "
      + "to be contacted by "
      + ProductInfo.getCompanyName()
      + ")";
    commentsBox = new CommentBox( text, true, composite );
    commentsBox.setPreferredSize( new Point( 300, 100 ) );
    layout.startSection();
    layout.attach( commentsBox.getLabel(), layout.labelAlignment(), 0, 1, 2 );
    layout.startRow();
    layout.attach( commentsBox.getInput(), layout.fieldAlignment(), 0, 1, 2 );
    return composite;
  }

  @Override
  protected void fillActionBar( @NotNull ActionBar buttonBar ) {
    Button yesButton = buttonBar.addButton( yesOption, ActionCategory.AFFIRMATION );
    Button remindButton = buttonBar.addButton( remindOption,
                                               ActionCategory.AFFIRMATION );
    buttonBar.addButton( getCancelButton(), ActionCategory.CANCEL );
    setDefaultButton( yesButton );
    // Add the affirmative buttons to buttonGroup
    buttonGroup.add( yesButton );
    buttonGroup.add( remindButton );
    // Provide a link to Privacy statement
    String linkTag = "<a href=\"click\">Privacy Statement</a>";
    // The click handler reads privacyLink only when the link is clicked, and by then the next line
    // has already assigned it.
    Link link = buttonBar.createLink( linkTag, event -> privacyLink.open() );
    privacyLink = new PrivacyLink( link );
    // Set up the contents of the privacy statement
    String companyName = ProductInfo.getCompanyName();
    String productName = ProductInfo.getProductName();
    StatementBuilder builder = new StatementBuilder();
    builder.addHeading( "Which information will be submitted?" );
    builder.addSpacing( 1 );
    builder.addLine( productName
                     + " will submit your votes and comments as "
                     + "entered in this dialog," );
    builder.addSpacing( 1 );
    builder.addLine( "your operating system name and version, your "
                     + productName + " version number" );
    builder.addSpacing( 1 );
    builder.addLine( "and the signature line (hash) of your license file "
                     + "to assert unique votes." );
    builder.addSpacing( 1 );
    builder.addLine( "No other information will be submitted." );
    builder.addSpacing( 2 );
    builder.addHeading( "Use of Your Submitted Information" );
    builder.addSpacing( 1 );
    builder.addLine( companyName
                     + " collects and uses this information solely for the "
                     + "purpose of" );
    builder.addSpacing( 1 );
    builder.addLine( "making development plans for " + productName + "." );
    // Only an https survey URL adds the section stating that the submission is encrypted.
    boolean httpsUsed = survey.getUrl().getProtocol().equals( "https" );
    if( httpsUsed ) {
      builder.addSpacing( 2 );
      builder.addHeading( "Security of Your Submitted Information" );
      builder.addSpacing( 1 );
      builder.addLine( "Your submitted information will be protect through "
                       + "the use of encryption," );
      builder.addSpacing( 1 );
      builder.addLine( "specifically the Secure Socket Layer (SSL) protocol." );
    }
    privacyLink.setContent( builder );
  }

  /**
   * false marks the dialog cancelled and closes it directly through super.close. true submits the
   * answers in a background job, and the returned handler later sets the return code to 2 on
   * success or -1 on error.
   */
  void finish( boolean success ) {
    if( !success ) {
      cancelled = true;
      super.close();
    } else {
      Map<SurveyQuestion, Boolean> answerMap = new HashMap<>();
      for( SurveyQuestion question : answers.keySet() ) {
        AnswerRow answerRow = answers.get( question );
        boolean answer;
        // Each row is read through its concrete type; any other AnswerRow subtype throws
        // WrappedException, and nothing is submitted.
        if( answerRow instanceof CheckboxRow ) {
          answer = ( ( CheckboxRow )answerRow ).getValue();
        } else if( answerRow instanceof RadioRow ) {
          answer = ( ( RadioRow )answerRow ).getValue();
        } else {
          throw new WrappedException();
        }
        answerMap.put( question, Boolean.valueOf( answer ) );
      }
      String comment = this.commentsBox.getText();
      CompareListener listener = getCompareListener();
      // The callback receives null when the submission succeeded and the failure otherwise, and it
      // returns the handler that sets the dialog's return code.
      Jobs.start( new SurveySubmitter( survey, answerMap, comment, error -> {
        if( error == null ) {
          Dialogs.showInfo( getShell(),
                            "Thank you for your feedback!",
                            "Your feedback has been successfully sent to "
                            + ProductInfo.getCompanyName()
                            + ".",
                            false,
                            listener );
          return result -> setReturnCode( 2 );
        } else {
          // An empty message is treated as absent, so no Details line is added. A message
          // "timeout" yields the base text followed by "\nDetails:timeout", with no space after
          // the colon.
          String errMsg = StringUtil.nullIfEmpty( error.getMessage() );
          String baseMessage
            = "An error occurred while sending your feedback to "
              + survey.getUrl().getHost()
              + ".";
          StringBuilder detailMessage = new StringBuilder( baseMessage );
          if( errMsg != null ) {
            detailMessage.append( "\nDetails:" ).append( errMsg );
          }
          Dialogs.showError( getShell(),
                             "Sorry, your feedback could not be submitted.",
                             detailMessage.toString(),
                             false,
                             listener );
          return result -> setReturnCode( -1 );
        }
      }, connection, listener ), connection.getContext(), getShell(),
                false, true, listener );
    }
  }
}
