/*
 * Holds a direct and an indirect OutcomeBody, both public and replaceable after construction, and
 * renders them into a single debug string.
 */
package app.influence;

public final class OutcomeSource {
    public OutcomeBody directBody;
    public OutcomeBody indirectBody;

    public OutcomeSource(OutcomeBody directBody, OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        // Each body is appended through its own toString, and a null body appears as the text
        // null.
        StringBuilder sb = new StringBuilder("OSOutcomeSource{directBody=");
        sb.append(directBody);
        sb.append(", indirectBody=");
        sb.append(indirectBody);
        sb.append('}');
        return sb.toString();
    }
}
