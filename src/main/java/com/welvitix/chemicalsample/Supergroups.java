package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.Collections;
import java.util.List;

/**
 * Supergroups - the table of groups of groups of a chemical sample: name and member groups.
 */
public class Supergroups extends SamplePart {

    Supergroups() {
        super(DataDictionary.SUPERGROUPID, false);
    }

    /** Adds a supergroup holding the groups; returns its PartRef. */
    public PartRef add(String name, List<PartRef> groups) {
        return super.add(name, groups);
    }

    public String getName(PartRef supergroup) {
        return row(supergroup).m_Text;
    }

    /** The member groups. */
    public List<PartRef> getMembers(PartRef supergroup) {
        return Collections.unmodifiableList(row(supergroup).m_Refs);
    }
}
