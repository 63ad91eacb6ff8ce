/*
 * Wraps one record id and its reactions text under body.
 */
package com.ixnonia.pfizer.net.result;

public class ReactionResult {

    public ReactionData body;

    public static class ReactionData {
        public int rid;
        public String reactions;
    }
    
}
