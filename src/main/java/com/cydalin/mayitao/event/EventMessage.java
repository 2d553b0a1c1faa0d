package com.cydalin.mayitao.event;

/** What the module posts on EventBus for the app's subscribers. */
public class EventMessage {
   private final int type;
   private final String message;

   public EventMessage(int type, String message) {
      this.type = type;
      this.message = message;
   }

   public int getType() {
      return type;
   }

   public String getMessage() {
      return message;
   }
}
