package app.influence;

/**
 * One body of an outcome; OutcomeSource uses it only as a type.
 */
public class OutcomeBody {
}
