// Stand-in for the model SDK's MITI.sdk.MIRClassifier: features and the synonyms naming it.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class MIRClassifier extends MIRNamespaceElement {
    private final List<MIRFeature> features = new ArrayList<MIRFeature>();
    private final SortedSet<MIRSynonym> synonyms = new TreeSet<MIRSynonym>();

    public void addFeature(MIRFeature feature) { features.add(feature); }

    public List<MIRFeature> getFeatureByPosition() {
        List<MIRFeature> sorted = new ArrayList<MIRFeature>(features);
        sorted.sort(Comparator.comparingInt(MIRFeature::getPosition));
        return sorted;
    }

    public void addSynonym(MIRSynonym synonym) { synonyms.add(synonym); }
    public SortedSet<MIRSynonym> getSynonyms() { return synonyms; }
}
