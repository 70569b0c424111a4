package app.channel;

/**
 * The channel an influence came through; InfluenceBinding uses it only as a type.
 */
public class InfluenceChannel {
}
