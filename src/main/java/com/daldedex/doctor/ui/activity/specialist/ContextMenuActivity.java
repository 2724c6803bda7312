/*
 * Shows a menu for one chat message, with a layout chosen by the message type. The chosen action
 * goes back to the caller as the result code, and then the activity closes.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.daldedex.doctor.R;

public class ContextMenuActivity  extends EaseBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EMMessage message = getIntent().getParcelableExtra("message");
    boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);

    // Text messages flagged as video or voice calls use the location menu, big-expression text
    // uses the image menu, and other text uses the text menu. File messages also share the
    // location menu, and any other type sets no layout.
    switch (message.getType()) {
      case TXT:
        if (message.getBooleanAttribute("is_video_call", false) || message.getBooleanAttribute("is_voice_call", false)) {
          setContentView(R.layout.em_context_menu_for_location);
        } else {
          if (message.getBooleanAttribute("em_is_big_expression", false)) {
            setContentView(R.layout.em_context_menu_for_image);
          } else {
            setContentView(R.layout.em_context_menu_for_text);
          }
        }
        break;

      case LOCATION:
        setContentView(R.layout.em_context_menu_for_location);
        break;

      case IMAGE:
        setContentView(R.layout.em_context_menu_for_image);
        break;

      case VOICE:
        setContentView(R.layout.em_context_menu_for_voice);
        break;

      case VIDEO:
        setContentView(R.layout.em_context_menu_for_video);
        break;

      case FILE:
        setContentView(R.layout.em_context_menu_for_location);
        break;

      default:
        break;
    }

  }

  /**
   * Any touch that reaches the activity closes it without setting a result, so the caller gets the
   * default cancel result.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    finish();
    return true;
  }

  /**
   * Each action sets its own code counted up from RESULT_FIRST_USER: copy is +0, delete +1,
   * forward +2 and recall +3. The caller must read the codes the same way.
   */
  public void copy(View view) {
    setResult(RESULT_FIRST_USER);
    finish();
  }

  public void delete(View view) {
    setResult(RESULT_FIRST_USER + 1);
    finish();
  }

  public void forward(View view) {
    setResult(RESULT_FIRST_USER + 2);
    finish();
  }

  public void recall(View view) {
    setResult(RESULT_FIRST_USER + 3);
    finish();
  }
}
