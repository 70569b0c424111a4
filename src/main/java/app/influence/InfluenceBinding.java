/*
 * Pairs an influence id with the InfluenceChannel it belongs to, both fixed at construction.
 */
package app.influence;

import app.channel.InfluenceChannel;

public class InfluenceBinding {
    public final String influenceId;

    public final InfluenceChannel channel;

    public InfluenceBinding(String influenceId, InfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
