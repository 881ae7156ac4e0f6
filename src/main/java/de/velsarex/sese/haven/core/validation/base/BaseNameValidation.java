package de.velsarex.sese.haven.core.validation.base;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.config.NameConfigCountingType;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;
import de.velsarex.sese.haven.core.validation.cst.node.Node;
import de.velsarex.sese.haven.core.validation.cst.node.NodeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseNameValidation extends BaseValidation {
    public BaseNameValidation(HaskellCST haskellCST) {
        super(haskellCST);
    }

    /**
     * This method collects names of nodes and compare them with allowed names.
     *
     * @param haskellCST   CST of the student code
     * @param names        These names are used to compare them with names found in the code.
     * @param once         need to use it to define number of occurrence.
     * @param expectedType need to use for checking only expected types of the code nodes e.g. "module", "import".
     * @return ValidationResult
     */
    protected ValidationResult isValid(HaskellCST haskellCST, String[] names, NameConfigCountingType once, NodeType expectedType) {
        // EXACTLY_ONCE and AT_LEAST_ONCE both require every configured name to appear, so only
        // these two report names missing from the code at the end.
        boolean exactlyOrAtLeastOnce = once.equals(NameConfigCountingType.EXACTLY_ONCE) || once.equals(NameConfigCountingType.AT_LEAST_ONCE);
        // Collects all names from the CST and store them in the list.
        List<String> actualNames = new LinkedList<>();
        // Go through the CST Nodes to collect only names of nodes which have the same type as given one, e.g. "module".
        for (Node node : haskellCST.getNodes()) {
            // Only nodes of the requested type are compared, so module and import names never mix
            // even when the same validator instance sees both.
            if (node.getType().equals(expectedType)) {
                // Collect node names in the list.
                actualNames.add(node.getName());
            }
        }
        // Need to save the names list in the list which can be changed later,
        // This list stores names which was not used already, by searching in the "actualNames" list.
        List<String> allowedNames = new ArrayList<>(Arrays.asList(names));
        // A copy of the names list what was given as Parameter. The list should be in immutable type, because it is used only for check.
        List<String> savedNames = Arrays.asList(names);
        // Create the return value instance with initial name of validation.
        ValidationResult result = new ValidationResult(name);
        // Names are processed in the order the CST lists them, so for a duplicate the first
        // occurrence is accepted and every later one is reported.
        for (String actual : actualNames) {
            // Remove found node names from the allowed name list.
            boolean found;
            // For AT_LEAST_ONCE and ANY the immutable full list is checked, so repeats always
            // pass; for the other modes the shrinking list makes a second occurrence fail.
            if (once.equals(NameConfigCountingType.AT_LEAST_ONCE) || once.equals(NameConfigCountingType.ANY)) {
                // In case if a name can appear a few times or at least once, then we need to check only in a saved allowed list and not try to delete any element from there.
                found = savedNames.contains(actual);
            } else {
                // Remove allowed domain name if it was found in the code in order to get in the last step not found names.
                // If list of nodes will be iterated, and one name will be found twice, then it will be skip.

                // Have to check in the allowed list, then check failed and will be saved below,
                // in order to get list of disallowed names.
                found = allowedNames.contains(actual);
            }
            // Removing on every hit empties allowedNames of names seen at least once; for
            // AT_LEAST_ONCE a repeat is simply absent from the list and remove does nothing.
            if (found) {
                // Remove name from the list.
                allowedNames.remove(actual);
                // Continue search for valid names, the search is finished when there is no new name in the actualNames list anymore.
                continue;
            }
            // Name not found in allowed list means that name in the code is disallowed.
            // It is disallowed if nothing was found, or if name was used twice and a name can appears only once.
            // Mark validation result as a failure.
            result.setState(ValidationResultState.FAILURE);
            // A name that is configured but no longer in allowedNames was already consumed, so for
            // single-occurrence modes the failure is a repeat rather than an unknown name, e.g.
            // names {"A"} and code importing A twice gives one "more than once" message.
            if (once.equals(NameConfigCountingType.EXACTLY_ONCE) || once.equals(NameConfigCountingType.AT_MOST_ONCE)) {
                // Check if error was caused by counting restriction,
                // this can be checked if name is available ones in the allowed list, but was imported more than once based on the code.
                if (savedNames.contains(actual)) {
                    // This message is used here to get log information about wrong number of occurrence of some defined names.
                    // This message should be the specific for module or import name,
                    // e.g. "Module 'foo' was found in the code more than once, but only ones is allowed."
                    result.addMessage(getNameFoundMoreThanOnceMessage(actual));
                    // Continue search for wrong naming.
                    continue;
                }
            }
            // AT_MOST_ONCE never reports an unknown name here, so an unlisted name under that mode
            // only sets FAILURE without any message.
            if (exactlyOrAtLeastOnce || once.equals(NameConfigCountingType.ANY)) {
                // In case when name was not found in allowed list, then we collect all disallowed names in order to get information which one should be removed.
                // This message should be the specific for module or import name,
                // e.g. "Module 'foo' was imported, but should not."
                result.addMessage(getNameNotFoundInAllowedMessage(actual));
            }
        }
        // Check when only names which was not found in the code left in the list.
        // Even if validation was already failed, also need to collect names, which are missed in the code in order to get feedback in the logs.
        if (allowedNames.size() > 0 && exactlyOrAtLeastOnce) {
            // Mark validation result as a failure.
            result.setState(ValidationResultState.FAILURE);
            // Found missed names.
            for (String allowedName : allowedNames) {
                // This message should be the specific for module or import name,
                // e.g. "Import 'foo' was not found in the code, but should."
                result.addMessage(getNameNotFoundInCodeMessage(allowedName));
            }
        }
        // Final result validation, success or failure.
        if (result.getState() != ValidationResultState.FAILURE) {
            // If status was not failed suppose that it was success and return it.
            return new ValidationResult(name, ValidationResultState.SUCCESS);
        }
        // Return the failed status with all logs.
        return result;
    }

    /**
     * Generate log message for the case if the name was not found in the allowed list.
     * This is why one element was found in the code more than once, but expected to see it once.
     *
     * @param actualName is the name which was found in the code.
     * @return message for logs.
     */
    protected abstract String getNameFoundMoreThanOnceMessage(String actualName);

    /**
     * Generate log message for the case if the name was not found in the allowed list.
     * This is why one wrong element was found in the code.
     *
     * @param actualName is the name which was found in the code.
     * @return message for logs.
     */
    protected abstract String getNameNotFoundInAllowedMessage(String actualName);

    /**
     * Generate log message for the case if the name was not found anywhere in code.
     * This is why one expected element is missing in the code.
     *
     * @param actualName is the expected name which is missing in the code.
     * @return message for logs.
     */
    protected abstract String getNameNotFoundInCodeMessage(String actualName);
}
