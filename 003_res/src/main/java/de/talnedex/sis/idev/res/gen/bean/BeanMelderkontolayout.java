/*
 * Exposes the fields of the melderkonto_layout mapping as a Bean whose String getters and setters
 * read and write values through the inherited getFeldValue and setFeld, keyed by each field's
 * external name. The field catalogue is one static FeldMapper that getFeldMapperStatic builds
 * lazily on the first request and that every instance then shares. buildFeldMapper registers one
 * AdminFeldMapping per field, giving its internal, external, XML and database names, type, length,
 * key, reference and visibility flags. Two key fields lead, then eighteen groups of four fields
 * suffixed Ueb, Len, Aus and Rhf, then Daten, DatenPfad, SachbearbeiterID, Status, three Zeitpunkt
 * fields and PruefSumme. Each accessor key is the same string as the external name registered for
 * its field, so renaming one side means renaming the other.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Adds no instance fields of its own: every value lives in whatever storage Bean keeps. This class
 * contributes only the shared field catalogue and the named accessors that wrap the generic
 * getFeldValue and setFeld calls.
 */
public class BeanMelderkontolayout extends Bean {

    /**
     * Shared by all instances and built at most once. It stays null until the first getFeldMapper
     * or getFeldMapperStatic call, so loading the class builds nothing. Only getFeldMapperStatic
     * reads it and only buildFeldMapper assigns it, and both run under the class lock.
     */
    private static FeldMapper feldMapper = null;

    
    /**
     * Bestimmt den entsprechenden FeldMapper
     */
    @Override
    public FeldMapper getFeldMapper(){
    	// Delegates to the static accessor so every instance returns the same FeldMapper object
    	// instead of building its own. For example, two beans created one after the other both
    	// receive the mapper built during the first call.
    	return BeanMelderkontolayout.getFeldMapperStatic();
    }
    
    /**
     * Bestimmt den entsprechenden FeldMapper
     */
    public static synchronized  FeldMapper getFeldMapperStatic(){
        // The null test and the build share one critical section because the method is static
        // synchronized. Two threads asking at once therefore cannot both see null and build two
        // mappers: the second waits for the lock and then finds the field already set.
        if( feldMapper == null )
            buildFeldMapper();
        // Every later call skips the build and returns the cached instance. Each call still takes
        // the class lock, including calls that come through getFeldMapper.
        return( feldMapper );
    }

    
    /**
     * Weist der Bean ein Datenmodell zu.
     */
    @Override
	public void setDataModel( DataModelInterface model , String prefix ){
        // Adds nothing to the inherited behaviour: model and prefix go to Bean unchanged, so any
        // handling of the prefix happens there.
        super.setDataModel(model, prefix);
    }

    
    
   //Getters und Setters 
    public String getStatistikID() {
        // Passes the field's external name to getFeldValue and returns the String unchanged. The
        // key "statistik_id" matches the external name of the StatistikID mapping, not its
        // database name STATISTIK_ID or its XML name StatistikID.
        return( this.getFeldValue("statistik_id") );
    }
    public void setStatistikID(String statistikid) {
        // Hands the raw String to setFeld without parsing or length checks in this class, although
        // the mapping declares StatistikID as an integer of length 11. Any conversion or
        // validation against that metadata happens outside these accessors.
        this.setFeld("statistik_id" , statistikid);
    }
    
    public String getAmt() {
        // Amt and StatistikID are the only fields whose mappings carry the key flag, so these two
        // accessor pairs address the mapper's whole key.
        return( this.getFeldValue("amt") );
    }
    public void setAmt(String amt) {
        // The mapping declares Amt as a string of length 2. This setter passes a longer value
        // through unchanged.
        this.setFeld("amt" , amt);
    }
    
    public String getDatumUeb() {
        // First of eighteen four-field groups that share one pattern. In the mapper, Ueb is a
        // string of length 255, Len an integer of length 3, Aus a string of length 10 and Rhf an
        // integer of length 3.
        return( this.getFeldValue("datum_ueb") );
    }
    public void setDatumUeb(String datumueb) {
        this.setFeld("datum_ueb" , datumueb);
    }
    
    public String getDatumLen() {
        // Len values are typed integer in the mapper but arrive here as text, so a caller that
        // needs a number has to parse what this getter returns.
        return( this.getFeldValue("datum_len") );
    }
    public void setDatumLen(String datumlen) {
        this.setFeld("datum_len" , datumlen);
    }
    
    public String getDatumAus() {
        // Aus is a string of length 10 in the mapper. Its accessor pair follows the same key
        // scheme as the rest of the Datum group.
        return( this.getFeldValue("datum_aus") );
    }
    public void setDatumAus(String datumaus) {
        this.setFeld("datum_aus" , datumaus);
    }
    
    public String getDatumRhf() {
        // Rhf is declared integer of length 3, the same as Len. It is the last of the four keys in
        // the Datum group: datum_ueb, datum_len, datum_aus, datum_rhf.
        return( this.getFeldValue("datum_rhf") );
    }
    public void setDatumRhf(String datumrhf) {
        this.setFeld("datum_rhf" , datumrhf);
    }
    
    public String getDateiUeb() {
        // The Datei group builds its keys the same way as Datum: the lower-case group name, an
        // underscore, then the suffix, which gives "datei_ueb", "datei_len", "datei_aus" and
        // "datei_rhf".
        return( this.getFeldValue("datei_ueb") );
    }
    public void setDateiUeb(String dateiueb) {
        this.setFeld("datei_ueb" , dateiueb);
    }
    
    public String getDateiLen() {
        return( this.getFeldValue("datei_len") );
    }
    public void setDateiLen(String dateilen) {
        this.setFeld("datei_len" , dateilen);
    }
    
    public String getDateiAus() {
        return( this.getFeldValue("datei_aus") );
    }
    public void setDateiAus(String dateiaus) {
        this.setFeld("datei_aus" , dateiaus);
    }
    
    public String getDateiRhf() {
        return( this.getFeldValue("datei_rhf") );
    }
    public void setDateiRhf(String dateirhf) {
        this.setFeld("datei_rhf" , dateirhf);
    }
    
    public String getFirmaUeb() {
        // The Firma group repeats the scheme with the prefix "firma_". Its four keys must stay
        // identical to the external names set in the matching mapping blocks of buildFeldMapper.
        return( this.getFeldValue("firma_ueb") );
    }
    public void setFirmaUeb(String firmaueb) {
        this.setFeld("firma_ueb" , firmaueb);
    }
    
    public String getFirmaLen() {
        return( this.getFeldValue("firma_len") );
    }
    public void setFirmaLen(String firmalen) {
        this.setFeld("firma_len" , firmalen);
    }
    
    public String getFirmaAus() {
        return( this.getFeldValue("firma_aus") );
    }
    public void setFirmaAus(String firmaaus) {
        this.setFeld("firma_aus" , firmaaus);
    }
    
    public String getFirmaRhf() {
        return( this.getFeldValue("firma_rhf") );
    }
    public void setFirmaRhf(String firmarhf) {
        this.setFeld("firma_rhf" , firmarhf);
    }
    
    public String getQrOfUeb() {
        // The QrOf keys split the prefix into two parts, "qr_of_", so each key holds two
        // underscores. A key typed as "qrof_ueb" would not match the external name registered in
        // buildFeldMapper.
        return( this.getFeldValue("qr_of_ueb") );
    }
    public void setQrOfUeb(String qrofueb) {
        this.setFeld("qr_of_ueb" , qrofueb);
    }
    
    public String getQrOfLen() {
        return( this.getFeldValue("qr_of_len") );
    }
    public void setQrOfLen(String qroflen) {
        this.setFeld("qr_of_len" , qroflen);
    }
    
    public String getQrOfAus() {
        return( this.getFeldValue("qr_of_aus") );
    }
    public void setQrOfAus(String qrofaus) {
        this.setFeld("qr_of_aus" , qrofaus);
    }
    
    public String getQrOfRhf() {
        return( this.getFeldValue("qr_of_rhf") );
    }
    public void setQrOfRhf(String qrofrhf) {
        this.setFeld("qr_of_rhf" , qrofrhf);
    }
    
    public String getQrIntUeb() {
        // The QrInt group uses "qr_int_" in the same two-underscore form as QrOf, and its mapped
        // types and lengths are the same as every other group's.
        return( this.getFeldValue("qr_int_ueb") );
    }
    public void setQrIntUeb(String qrintueb) {
        this.setFeld("qr_int_ueb" , qrintueb);
    }
    
    public String getQrIntLen() {
        return( this.getFeldValue("qr_int_len") );
    }
    public void setQrIntLen(String qrintlen) {
        this.setFeld("qr_int_len" , qrintlen);
    }
    
    public String getQrIntAus() {
        return( this.getFeldValue("qr_int_aus") );
    }
    public void setQrIntAus(String qrintaus) {
        this.setFeld("qr_int_aus" , qrintaus);
    }
    
    public String getQrIntRhf() {
        return( this.getFeldValue("qr_int_rhf") );
    }
    public void setQrIntRhf(String qrintrhf) {
        this.setFeld("qr_int_rhf" , qrintrhf);
    }
    
    public String getBzrUeb() {
        // The Bzr group goes back to a single underscore after the prefix, as in "bzr_ueb" and
        // "bzr_rhf".
        return( this.getFeldValue("bzr_ueb") );
    }
    public void setBzrUeb(String bzrueb) {
        this.setFeld("bzr_ueb" , bzrueb);
    }
    
    public String getBzrLen() {
        return( this.getFeldValue("bzr_len") );
    }
    public void setBzrLen(String bzrlen) {
        this.setFeld("bzr_len" , bzrlen);
    }
    
    public String getBzrAus() {
        return( this.getFeldValue("bzr_aus") );
    }
    public void setBzrAus(String bzraus) {
        this.setFeld("bzr_aus" , bzraus);
    }
    
    public String getBzrRhf() {
        return( this.getFeldValue("bzr_rhf") );
    }
    public void setBzrRhf(String bzrrhf) {
        this.setFeld("bzr_rhf" , bzrrhf);
    }
    
    public String getTrtktUeb() {
        // The Trtkt group is the last group whose keys put an underscore between the group name
        // and the suffix.
        return( this.getFeldValue("trtkt_ueb") );
    }
    public void setTrtktUeb(String trtktueb) {
        this.setFeld("trtkt_ueb" , trtktueb);
    }
    
    public String getTrtktLen() {
        return( this.getFeldValue("trtkt_len") );
    }
    public void setTrtktLen(String trtktlen) {
        this.setFeld("trtkt_len" , trtktlen);
    }
    
    public String getTrtktAus() {
        return( this.getFeldValue("trtkt_aus") );
    }
    public void setTrtktAus(String trtktaus) {
        this.setFeld("trtkt_aus" , trtktaus);
    }
    
    public String getTrtktRhf() {
        return( this.getFeldValue("trtkt_rhf") );
    }
    public void setTrtktRhf(String trtktrhf) {
        this.setFeld("trtkt_rhf" , trtktrhf);
    }
    
    public String getL1Ueb() {
        // From L1 onward the keys drop the underscore, so the key is "l1ueb" rather than "l1_ueb",
        // and the database names follow with L1UEB. A key copied from the pattern of the earlier
        // groups would not match.
        return( this.getFeldValue("l1ueb") );
    }
    public void setL1Ueb(String l1Ueb) {
        this.setFeld("l1ueb" , l1Ueb);
    }
    
    public String getL1Len() {
        // Same Len contract as in the other groups: integer of length 3 in the mapper, String in
        // the accessor.
        return( this.getFeldValue("l1len") );
    }
    public void setL1Len(String l1Len) {
        this.setFeld("l1len" , l1Len);
    }
    
    public String getL1Aus() {
        return( this.getFeldValue("l1aus") );
    }
    public void setL1Aus(String l1Aus) {
        this.setFeld("l1aus" , l1Aus);
    }
    
    public String getL1Rhf() {
        return( this.getFeldValue("l1rhf") );
    }
    public void setL1Rhf(String l1Rhf) {
        this.setFeld("l1rhf" , l1Rhf);
    }
    
    public String getL2Ueb() {
        // The L2 to L9 groups differ from L1 only in the digit in every key and name. Each group
        // has its own registered mappings, so the groups do not share any values.
        return( this.getFeldValue("l2ueb") );
    }
    public void setL2Ueb(String l2Ueb) {
        this.setFeld("l2ueb" , l2Ueb);
    }
    
    public String getL2Len() {
        return( this.getFeldValue("l2len") );
    }
    public void setL2Len(String l2Len) {
        this.setFeld("l2len" , l2Len);
    }
    
    public String getL2Aus() {
        return( this.getFeldValue("l2aus") );
    }
    public void setL2Aus(String l2Aus) {
        this.setFeld("l2aus" , l2Aus);
    }
    
    public String getL2Rhf() {
        return( this.getFeldValue("l2rhf") );
    }
    public void setL2Rhf(String l2Rhf) {
        this.setFeld("l2rhf" , l2Rhf);
    }
    
    public String getL3Ueb() {
        // In the L3 group, the accessor name L3Ueb, the key l3ueb and the database name L3UEB all
        // come from the same parts in different letter case.
        return( this.getFeldValue("l3ueb") );
    }
    public void setL3Ueb(String l3Ueb) {
        this.setFeld("l3ueb" , l3Ueb);
    }
    
    public String getL3Len() {
        return( this.getFeldValue("l3len") );
    }
    public void setL3Len(String l3Len) {
        this.setFeld("l3len" , l3Len);
    }
    
    public String getL3Aus() {
        return( this.getFeldValue("l3aus") );
    }
    public void setL3Aus(String l3Aus) {
        this.setFeld("l3aus" , l3Aus);
    }
    
    public String getL3Rhf() {
        return( this.getFeldValue("l3rhf") );
    }
    public void setL3Rhf(String l3Rhf) {
        this.setFeld("l3rhf" , l3Rhf);
    }
    
    public String getL4Ueb() {
        return( this.getFeldValue("l4ueb") );
    }
    public void setL4Ueb(String l4Ueb) {
        this.setFeld("l4ueb" , l4Ueb);
    }
    
    public String getL4Len() {
        return( this.getFeldValue("l4len") );
    }
    public void setL4Len(String l4Len) {
        this.setFeld("l4len" , l4Len);
    }
    
    public String getL4Aus() {
        return( this.getFeldValue("l4aus") );
    }
    public void setL4Aus(String l4Aus) {
        this.setFeld("l4aus" , l4Aus);
    }
    
    public String getL4Rhf() {
        return( this.getFeldValue("l4rhf") );
    }
    public void setL4Rhf(String l4Rhf) {
        this.setFeld("l4rhf" , l4Rhf);
    }
    
    public String getL5Ueb() {
        // L5 is the midpoint of the numbered groups and keeps exactly the same four suffixes and
        // mapped types as the others.
        return( this.getFeldValue("l5ueb") );
    }
    public void setL5Ueb(String l5Ueb) {
        this.setFeld("l5ueb" , l5Ueb);
    }
    
    public String getL5Len() {
        return( this.getFeldValue("l5len") );
    }
    public void setL5Len(String l5Len) {
        this.setFeld("l5len" , l5Len);
    }
    
    public String getL5Aus() {
        return( this.getFeldValue("l5aus") );
    }
    public void setL5Aus(String l5Aus) {
        this.setFeld("l5aus" , l5Aus);
    }
    
    public String getL5Rhf() {
        return( this.getFeldValue("l5rhf") );
    }
    public void setL5Rhf(String l5Rhf) {
        this.setFeld("l5rhf" , l5Rhf);
    }
    
    public String getL6Ueb() {
        return( this.getFeldValue("l6ueb") );
    }
    public void setL6Ueb(String l6Ueb) {
        this.setFeld("l6ueb" , l6Ueb);
    }
    
    public String getL6Len() {
        return( this.getFeldValue("l6len") );
    }
    public void setL6Len(String l6Len) {
        this.setFeld("l6len" , l6Len);
    }
    
    public String getL6Aus() {
        return( this.getFeldValue("l6aus") );
    }
    public void setL6Aus(String l6Aus) {
        this.setFeld("l6aus" , l6Aus);
    }
    
    public String getL6Rhf() {
        return( this.getFeldValue("l6rhf") );
    }
    public void setL6Rhf(String l6Rhf) {
        this.setFeld("l6rhf" , l6Rhf);
    }
    
    public String getL7Ueb() {
        // The L7 keys follow the unseparated scheme, for example "l7len" for the Len field.
        return( this.getFeldValue("l7ueb") );
    }
    public void setL7Ueb(String l7Ueb) {
        this.setFeld("l7ueb" , l7Ueb);
    }
    
    public String getL7Len() {
        return( this.getFeldValue("l7len") );
    }
    public void setL7Len(String l7Len) {
        this.setFeld("l7len" , l7Len);
    }
    
    public String getL7Aus() {
        return( this.getFeldValue("l7aus") );
    }
    public void setL7Aus(String l7Aus) {
        this.setFeld("l7aus" , l7Aus);
    }
    
    public String getL7Rhf() {
        return( this.getFeldValue("l7rhf") );
    }
    public void setL7Rhf(String l7Rhf) {
        this.setFeld("l7rhf" , l7Rhf);
    }
    
    public String getL8Ueb() {
        return( this.getFeldValue("l8ueb") );
    }
    public void setL8Ueb(String l8Ueb) {
        this.setFeld("l8ueb" , l8Ueb);
    }
    
    public String getL8Len() {
        return( this.getFeldValue("l8len") );
    }
    public void setL8Len(String l8Len) {
        this.setFeld("l8len" , l8Len);
    }
    
    public String getL8Aus() {
        return( this.getFeldValue("l8aus") );
    }
    public void setL8Aus(String l8Aus) {
        this.setFeld("l8aus" , l8Aus);
    }
    
    public String getL8Rhf() {
        return( this.getFeldValue("l8rhf") );
    }
    public void setL8Rhf(String l8Rhf) {
        this.setFeld("l8rhf" , l8Rhf);
    }
    
    public String getL9Ueb() {
        // L9 is the last single-digit group. Its keys "l9ueb" to "l9rhf" are each registered by
        // their own mapping block.
        return( this.getFeldValue("l9ueb") );
    }
    public void setL9Ueb(String l9Ueb) {
        this.setFeld("l9ueb" , l9Ueb);
    }
    
    public String getL9Len() {
        return( this.getFeldValue("l9len") );
    }
    public void setL9Len(String l9Len) {
        this.setFeld("l9len" , l9Len);
    }
    
    public String getL9Aus() {
        return( this.getFeldValue("l9aus") );
    }
    public void setL9Aus(String l9Aus) {
        this.setFeld("l9aus" , l9Aus);
    }
    
    public String getL9Rhf() {
        return( this.getFeldValue("l9rhf") );
    }
    public void setL9Rhf(String l9Rhf) {
        this.setFeld("l9rhf" , l9Rhf);
    }
    
    public String getL10Ueb() {
        // The two-digit group number gives "l10ueb". It begins like "l1ueb" but is a separate
        // name, registered by its own mapping.
        return( this.getFeldValue("l10ueb") );
    }
    public void setL10Ueb(String l10Ueb) {
        this.setFeld("l10ueb" , l10Ueb);
    }
    
    public String getL10Len() {
        return( this.getFeldValue("l10len") );
    }
    public void setL10Len(String l10Len) {
        this.setFeld("l10len" , l10Len);
    }
    
    public String getL10Aus() {
        return( this.getFeldValue("l10aus") );
    }
    public void setL10Aus(String l10Aus) {
        this.setFeld("l10aus" , l10Aus);
    }
    
    public String getL10Rhf() {
        return( this.getFeldValue("l10rhf") );
    }
    public void setL10Rhf(String l10Rhf) {
        this.setFeld("l10rhf" , l10Rhf);
    }
    
    public String getZSUeb() {
        // The ZS group also has no underscore in its keys. The accessor name keeps the capital
        // letters ZS, while the key is the lower-case "zsueb".
        return( this.getFeldValue("zsueb") );
    }
    public void setZSUeb(String ZSUeb) {
        this.setFeld("zsueb" , ZSUeb);
    }
    
    public String getZSLen() {
        return( this.getFeldValue("zslen") );
    }
    public void setZSLen(String ZSLen) {
        this.setFeld("zslen" , ZSLen);
    }
    
    public String getZSAus() {
        return( this.getFeldValue("zsaus") );
    }
    public void setZSAus(String ZSAus) {
        this.setFeld("zsaus" , ZSAus);
    }
    
    public String getZSRhf() {
        return( this.getFeldValue("zsrhf") );
    }
    public void setZSRhf(String ZSRhf) {
        this.setFeld("zsrhf" , ZSRhf);
    }
    
    public String getDaten() {
        // Daten is typed mediumblob in the mapper, yet this pair reads and writes it as a String.
        // How binary content is carried in that String is decided outside this class.
        return( this.getFeldValue("daten") );
    }
    public void setDaten(String daten) {
        this.setFeld("daten" , daten);
    }
    
    public String getDatenPfad() {
        // DatenPfad is a plain string of length 255 in the mapper. Its key "daten_pfad" uses the
        // underscore scheme.
        return( this.getFeldValue("daten_pfad") );
    }
    public void setDatenPfad(String datenpfad) {
        this.setFeld("daten_pfad" , datenpfad);
    }
    
    public String getSachbearbeiterID() {
        // The only accessor whose key abbreviates its name: getSachbearbeiterID uses "sb_id",
        // while the internal name is SachbearbeiterID and the database column is
        // SACHBEARBEITER_ID.
        return( this.getFeldValue("sb_id") );
    }
    public void setSachbearbeiterID(String sachbearbeiterid) {
        // The mapping types this field as an integer of length 11 that references the
        // Sachbearbeiter table. The setter accepts any String regardless.
        this.setFeld("sb_id" , sachbearbeiterid);
    }
    
    public String getStatus() {
        // Status is a string of length 10 in the mapper. This class defines no set of allowed
        // values.
        return( this.getFeldValue("status") );
    }
    public void setStatus(String status) {
        this.setFeld("status" , status);
    }
    
    public String getZeitpunktEintrag() {
        // The three Zeitpunkt fields are typed date in the mapper but exchanged as Strings here.
        // The text format they expect is not set by these accessors.
        return( this.getFeldValue("zeitpunkt_eintrag") );
    }
    public void setZeitpunktEintrag(String zeitpunkteintrag) {
        this.setFeld("zeitpunkt_eintrag" , zeitpunkteintrag);
    }
    
    public String getZeitpunktAenderung() {
        // ZeitpunktAenderung has the same date type and length 11 as ZeitpunktEintrag. The two
        // differ only in key and names.
        return( this.getFeldValue("zeitpunkt_aenderung") );
    }
    public void setZeitpunktAenderung(String zeitpunktaenderung) {
        this.setFeld("zeitpunkt_aenderung" , zeitpunktaenderung);
    }
    
    public String getZeitpunktWWW() {
        // ZeitpunktWWW is one of the fields whose mapping sets external visibility to false. This
        // accessor reads and writes it without regard to that flag.
        return( this.getFeldValue("zeitpunkt_www") );
    }
    public void setZeitpunktWWW(String zeitpunktwww) {
        this.setFeld("zeitpunkt_www" , zeitpunktwww);
    }
    
    public String getPruefSumme() {
        // PruefSumme is typed blob. Its mapping sets internal visibility to false and external to
        // true, the reverse of SachbearbeiterID and ZeitpunktWWW. The accessors ignore both flags.
        return( this.getFeldValue("pruef_summe") );
    }
    public void setPruefSumme(String pruefsumme) {
        this.setFeld("pruef_summe" , pruefsumme);
    }
    
    
    // Hilfsmethoden
    /**
     * Erzeugt den FeldMapper
     */
    private static void buildFeldMapper(){
           
        // Reused for every field. Each block below assigns a new AdminFeldMapping before calling
        // any setter, so no block changes an object that was already passed to addFeldMapping.
        AdminFeldMapping map = null;
    
        // The static field is assigned before any mapping is added, so from this line on the null
        // check in getFeldMapperStatic is false. Other threads cannot see the mapper half filled
        // because this method runs only inside that synchronized method.
        feldMapper = new FeldMapper();
        // Name, table name and type describe the whole mapper rather than a single field.
        // "melderkonto_layout" is the table name recorded for every mapping added below.
        feldMapper.setName( "Melderkontolayout" );
        feldMapper.setTableName( "melderkonto_layout" );
        feldMapper.setTyp("admin");
        
        // StatistikID is an integer of length 11 and a key that references the table
        // "statistiken". Its internal and XML names are both StatistikID.
        map = new AdminFeldMapping();
        map.setName( "StatistikID" );
        map.setNameExtern( "statistik_id" );
        map.setNameXml( "StatistikID" );
        map.setNameDb( "STATISTIK_ID" );
        map.setTyp( "integer" );
        map.setLaenge( 11 );
        // The key flag is true here and for Amt, and false in every later mapping, so the mapper's
        // key has exactly two fields.
        map.setIsKey( true );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        // Fields with a reference give a real table name here. Every field without one passes the
        // four-letter text "null" instead.
        map.setRefTable( "statistiken" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        // Registration comes after all setters, so each mapping is complete when it is handed to
        // the mapper. The blocks register the fields in the same order as the accessors above.
        feldMapper.addFeldMapping(map);
        
        // Amt is a two-character string key that references the table "amt", the same text as its
        // own external name.
        map = new AdminFeldMapping();
        map.setName( "Amt" );
        map.setNameExtern( "amt" );
        map.setNameXml( "Amt" );
        map.setNameDb( "AMT" );
        map.setTyp( "string" );
        map.setLaenge( 2 );
        map.setIsKey( true );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        // This is the second of three mappings that set a real reference table. The third is
        // SachbearbeiterID, near the end.
        map.setRefTable( "amt" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DatumUeb begins the repeating layout pattern. Ueb mappings use string 255, Len and Rhf
        // use integer 3, and Aus uses string 10. All of them are non-key, have no reference, are
        // visible internally and externally, and are not encrypted.
        map = new AdminFeldMapping();
        map.setName( "DatumUeb" );
        map.setNameExtern( "datum_ueb" );
        map.setNameXml( "DatumUeb" );
        map.setNameDb( "DATUM_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        // This is the String literal "null", not the Java null value. Every mapping without a
        // reference passes this same literal.
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DatumLen is integer of length 3, the same as every Len and Rhf mapping, so a change to
        // the width of one group does not change the others.
        map = new AdminFeldMapping();
        map.setName( "DatumLen" );
        map.setNameExtern( "datum_len" );
        map.setNameXml( "DatumLen" );
        map.setNameDb( "DATUM_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DatumAus is a string of length 10, the narrowest text field in each group, compared with
        // 255 for the Ueb field.
        map = new AdminFeldMapping();
        map.setName( "DatumAus" );
        map.setNameExtern( "datum_aus" );
        map.setNameXml( "DatumAus" );
        map.setNameDb( "DATUM_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DatumRhf closes the Datum group. Its database name DATUM_RHF keeps the underscore that
        // its external name datum_rhf also has.
        map = new AdminFeldMapping();
        map.setName( "DatumRhf" );
        map.setNameExtern( "datum_rhf" );
        map.setNameXml( "DatumRhf" );
        map.setNameDb( "DATUM_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The Datei group repeats the Datum blocks with only the names changed: internal and XML
        // name DateiUeb, external datei_ueb, database DATEI_UEB. A new group needs all four blocks
        // copied and all four names changed in each.
        map = new AdminFeldMapping();
        map.setName( "DateiUeb" );
        map.setNameExtern( "datei_ueb" );
        map.setNameXml( "DateiUeb" );
        map.setNameDb( "DATEI_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "DateiLen" );
        map.setNameExtern( "datei_len" );
        map.setNameXml( "DateiLen" );
        map.setNameDb( "DATEI_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DateiAus follows the Aus rule: string, length 10, no reference, visible on both sides.
        map = new AdminFeldMapping();
        map.setName( "DateiAus" );
        map.setNameExtern( "datei_aus" );
        map.setNameXml( "DateiAus" );
        map.setNameDb( "DATEI_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "DateiRhf" );
        map.setNameExtern( "datei_rhf" );
        map.setNameXml( "DateiRhf" );
        map.setNameDb( "DATEI_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The Firma group gives FirmaUeb, firma_ueb, FirmaUeb and FIRMA_UEB for the internal,
        // external, XML and database names.
        map = new AdminFeldMapping();
        map.setName( "FirmaUeb" );
        map.setNameExtern( "firma_ueb" );
        map.setNameXml( "FirmaUeb" );
        map.setNameDb( "FIRMA_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "FirmaLen" );
        map.setNameExtern( "firma_len" );
        map.setNameXml( "FirmaLen" );
        map.setNameDb( "FIRMA_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // FirmaAus uses string 10, the same as the Aus field of every other group.
        map = new AdminFeldMapping();
        map.setName( "FirmaAus" );
        map.setNameExtern( "firma_aus" );
        map.setNameXml( "FirmaAus" );
        map.setNameDb( "FIRMA_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "FirmaRhf" );
        map.setNameExtern( "firma_rhf" );
        map.setNameXml( "FirmaRhf" );
        map.setNameDb( "FIRMA_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // In the QrOf group the database names keep both underscores, as in QR_OF_UEB, to match
        // the external qr_of_ueb, while the internal and XML names are QrOfUeb.
        map = new AdminFeldMapping();
        map.setName( "QrOfUeb" );
        map.setNameExtern( "qr_of_ueb" );
        map.setNameXml( "QrOfUeb" );
        map.setNameDb( "QR_OF_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "QrOfLen" );
        map.setNameExtern( "qr_of_len" );
        map.setNameXml( "QrOfLen" );
        map.setNameDb( "QR_OF_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // QrOfAus is the Aus field of the QrOf group, registered as QR_OF_AUS with string 10.
        map = new AdminFeldMapping();
        map.setName( "QrOfAus" );
        map.setNameExtern( "qr_of_aus" );
        map.setNameXml( "QrOfAus" );
        map.setNameDb( "QR_OF_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "QrOfRhf" );
        map.setNameExtern( "qr_of_rhf" );
        map.setNameXml( "QrOfRhf" );
        map.setNameDb( "QR_OF_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The QrInt group uses QR_INT_ as its database prefix and qr_int_ as its external prefix,
        // the same two-underscore form as QrOf.
        map = new AdminFeldMapping();
        map.setName( "QrIntUeb" );
        map.setNameExtern( "qr_int_ueb" );
        map.setNameXml( "QrIntUeb" );
        map.setNameDb( "QR_INT_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "QrIntLen" );
        map.setNameExtern( "qr_int_len" );
        map.setNameXml( "QrIntLen" );
        map.setNameDb( "QR_INT_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // QrIntAus is string 10, the same as every Aus field.
        map = new AdminFeldMapping();
        map.setName( "QrIntAus" );
        map.setNameExtern( "qr_int_aus" );
        map.setNameXml( "QrIntAus" );
        map.setNameDb( "QR_INT_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "QrIntRhf" );
        map.setNameExtern( "qr_int_rhf" );
        map.setNameXml( "QrIntRhf" );
        map.setNameDb( "QR_INT_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The Bzr group has one underscore in both its external and database names, as in bzr_ueb
        // and BZR_UEB.
        map = new AdminFeldMapping();
        map.setName( "BzrUeb" );
        map.setNameExtern( "bzr_ueb" );
        map.setNameXml( "BzrUeb" );
        map.setNameDb( "BZR_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "BzrLen" );
        map.setNameExtern( "bzr_len" );
        map.setNameXml( "BzrLen" );
        map.setNameDb( "BZR_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // BzrAus is string 10 and is not encrypted, like every field in this mapper.
        map = new AdminFeldMapping();
        map.setName( "BzrAus" );
        map.setNameExtern( "bzr_aus" );
        map.setNameXml( "BzrAus" );
        map.setNameDb( "BZR_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "BzrRhf" );
        map.setNameExtern( "bzr_rhf" );
        map.setNameXml( "BzrRhf" );
        map.setNameDb( "BZR_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The Trtkt group gives TRTKT_UEB and trtkt_ueb. It is the last group that uses an
        // underscore in both forms.
        map = new AdminFeldMapping();
        map.setName( "TrtktUeb" );
        map.setNameExtern( "trtkt_ueb" );
        map.setNameXml( "TrtktUeb" );
        map.setNameDb( "TRTKT_UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "TrtktLen" );
        map.setNameExtern( "trtkt_len" );
        map.setNameXml( "TrtktLen" );
        map.setNameDb( "TRTKT_LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // TrtktAus follows the Aus rule of string 10.
        map = new AdminFeldMapping();
        map.setName( "TrtktAus" );
        map.setNameExtern( "trtkt_aus" );
        map.setNameXml( "TrtktAus" );
        map.setNameDb( "TRTKT_AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "TrtktRhf" );
        map.setNameExtern( "trtkt_rhf" );
        map.setNameXml( "TrtktRhf" );
        map.setNameDb( "TRTKT_RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // L1 group: the internal and XML name is L1Ueb, the external name l1ueb and the database
        // name L1UEB, with no separator between number and suffix in any of the four forms.
        map = new AdminFeldMapping();
        map.setName( "L1Ueb" );
        map.setNameExtern( "l1ueb" );
        map.setNameXml( "L1Ueb" );
        map.setNameDb( "L1UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L1Len" );
        map.setNameExtern( "l1len" );
        map.setNameXml( "L1Len" );
        map.setNameDb( "L1LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // L1Aus is a string of length 10 under the database name L1AUS.
        map = new AdminFeldMapping();
        map.setName( "L1Aus" );
        map.setNameExtern( "l1aus" );
        map.setNameXml( "L1Aus" );
        map.setNameDb( "L1AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L1Rhf" );
        map.setNameExtern( "l1rhf" );
        map.setNameXml( "L1Rhf" );
        map.setNameDb( "L1RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The L2 group differs from L1 only in the digit. Types, lengths and flags are identical.
        map = new AdminFeldMapping();
        map.setName( "L2Ueb" );
        map.setNameExtern( "l2ueb" );
        map.setNameXml( "L2Ueb" );
        map.setNameDb( "L2UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L2Len" );
        map.setNameExtern( "l2len" );
        map.setNameXml( "L2Len" );
        map.setNameDb( "L2LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L2Aus" );
        map.setNameExtern( "l2aus" );
        map.setNameXml( "L2Aus" );
        map.setNameDb( "L2AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L2Rhf" );
        map.setNameExtern( "l2rhf" );
        map.setNameXml( "L2Rhf" );
        map.setNameDb( "L2RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // In the L3 group, L3UEB, l3ueb and L3Ueb are the database, external and internal names
        // for the same field.
        map = new AdminFeldMapping();
        map.setName( "L3Ueb" );
        map.setNameExtern( "l3ueb" );
        map.setNameXml( "L3Ueb" );
        map.setNameDb( "L3UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L3Len" );
        map.setNameExtern( "l3len" );
        map.setNameXml( "L3Len" );
        map.setNameDb( "L3LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L3Aus" );
        map.setNameExtern( "l3aus" );
        map.setNameXml( "L3Aus" );
        map.setNameDb( "L3AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L3Rhf" );
        map.setNameExtern( "l3rhf" );
        map.setNameXml( "L3Rhf" );
        map.setNameDb( "L3RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The L4 group is unchanged apart from the digit. The Ueb field again allows 255
        // characters.
        map = new AdminFeldMapping();
        map.setName( "L4Ueb" );
        map.setNameExtern( "l4ueb" );
        map.setNameXml( "L4Ueb" );
        map.setNameDb( "L4UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L4Len" );
        map.setNameExtern( "l4len" );
        map.setNameXml( "L4Len" );
        map.setNameDb( "L4LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L4Aus" );
        map.setNameExtern( "l4aus" );
        map.setNameXml( "L4Aus" );
        map.setNameDb( "L4AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L4Rhf" );
        map.setNameExtern( "l4rhf" );
        map.setNameXml( "L4Rhf" );
        map.setNameDb( "L4RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The L5 group: the four blocks register L5Ueb, L5Len, L5Aus and L5Rhf in that order.
        map = new AdminFeldMapping();
        map.setName( "L5Ueb" );
        map.setNameExtern( "l5ueb" );
        map.setNameXml( "L5Ueb" );
        map.setNameDb( "L5UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L5Len" );
        map.setNameExtern( "l5len" );
        map.setNameXml( "L5Len" );
        map.setNameDb( "L5LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L5Aus" );
        map.setNameExtern( "l5aus" );
        map.setNameXml( "L5Aus" );
        map.setNameDb( "L5AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L5Rhf" );
        map.setNameExtern( "l5rhf" );
        map.setNameXml( "L5Rhf" );
        map.setNameDb( "L5RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The L6 group uses the same pattern with database names L6UEB to L6RHF.
        map = new AdminFeldMapping();
        map.setName( "L6Ueb" );
        map.setNameExtern( "l6ueb" );
        map.setNameXml( "L6Ueb" );
        map.setNameDb( "L6UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L6Len" );
        map.setNameExtern( "l6len" );
        map.setNameXml( "L6Len" );
        map.setNameDb( "L6LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L6Aus" );
        map.setNameExtern( "l6aus" );
        map.setNameXml( "L6Aus" );
        map.setNameDb( "L6AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L6Rhf" );
        map.setNameExtern( "l6rhf" );
        map.setNameXml( "L6Rhf" );
        map.setNameDb( "L6RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // In the L7 group, only the names differ from the neighbouring groups.
        map = new AdminFeldMapping();
        map.setName( "L7Ueb" );
        map.setNameExtern( "l7ueb" );
        map.setNameXml( "L7Ueb" );
        map.setNameDb( "L7UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L7Len" );
        map.setNameExtern( "l7len" );
        map.setNameXml( "L7Len" );
        map.setNameDb( "L7LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L7Aus" );
        map.setNameExtern( "l7aus" );
        map.setNameXml( "L7Aus" );
        map.setNameDb( "L7AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L7Rhf" );
        map.setNameExtern( "l7rhf" );
        map.setNameXml( "L7Rhf" );
        map.setNameDb( "L7RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The L8 group keeps string 255 for Ueb and integer 3 for Len.
        map = new AdminFeldMapping();
        map.setName( "L8Ueb" );
        map.setNameExtern( "l8ueb" );
        map.setNameXml( "L8Ueb" );
        map.setNameDb( "L8UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L8Len" );
        map.setNameExtern( "l8len" );
        map.setNameXml( "L8Len" );
        map.setNameDb( "L8LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L8Aus" );
        map.setNameExtern( "l8aus" );
        map.setNameXml( "L8Aus" );
        map.setNameDb( "L8AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L8Rhf" );
        map.setNameExtern( "l8rhf" );
        map.setNameXml( "L8Rhf" );
        map.setNameDb( "L8RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // L9 is the last single-digit group.
        map = new AdminFeldMapping();
        map.setName( "L9Ueb" );
        map.setNameExtern( "l9ueb" );
        map.setNameXml( "L9Ueb" );
        map.setNameDb( "L9UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L9Len" );
        map.setNameExtern( "l9len" );
        map.setNameXml( "L9Len" );
        map.setNameDb( "L9LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L9Aus" );
        map.setNameExtern( "l9aus" );
        map.setNameXml( "L9Aus" );
        map.setNameDb( "L9AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L9Rhf" );
        map.setNameExtern( "l9rhf" );
        map.setNameXml( "L9Rhf" );
        map.setNameDb( "L9RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // In the L10 group the two-digit number gives L10UEB and l10ueb. These are separate names
        // from the L1 group's L1UEB and l1ueb.
        map = new AdminFeldMapping();
        map.setName( "L10Ueb" );
        map.setNameExtern( "l10ueb" );
        map.setNameXml( "L10Ueb" );
        map.setNameDb( "L10UEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L10Len" );
        map.setNameExtern( "l10len" );
        map.setNameXml( "L10Len" );
        map.setNameDb( "L10LEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L10Aus" );
        map.setNameExtern( "l10aus" );
        map.setNameXml( "L10Aus" );
        map.setNameDb( "L10AUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "L10Rhf" );
        map.setNameExtern( "l10rhf" );
        map.setNameXml( "L10Rhf" );
        map.setNameDb( "L10RHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // The ZS group is the last of the eighteen four-field groups. Its names have no separator:
        // ZSUeb, zsueb, ZSUEB.
        map = new AdminFeldMapping();
        map.setName( "ZSUeb" );
        map.setNameExtern( "zsueb" );
        map.setNameXml( "ZSUeb" );
        map.setNameDb( "ZSUEB" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "ZSLen" );
        map.setNameExtern( "zslen" );
        map.setNameXml( "ZSLen" );
        map.setNameDb( "ZSLEN" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        map = new AdminFeldMapping();
        map.setName( "ZSAus" );
        map.setNameExtern( "zsaus" );
        map.setNameXml( "ZSAus" );
        map.setNameDb( "ZSAUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // ZSRhf ends the repeating layout pattern. The mappings after it each have their own type.
        map = new AdminFeldMapping();
        map.setName( "ZSRhf" );
        map.setNameExtern( "zsrhf" );
        map.setNameXml( "ZSRhf" );
        map.setNameDb( "ZSRHF" );
        map.setTyp( "integer" );
        map.setLaenge( 3 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // Daten is typed mediumblob with length 11, the same length number used by the integer key
        // and by the date and blob fields.
        map = new AdminFeldMapping();
        map.setName( "Daten" );
        map.setNameExtern( "daten" );
        map.setNameXml( "Daten" );
        map.setNameDb( "DATEN" );
        map.setTyp( "mediumblob" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // DatenPfad is a string of length 255 with database name DATEN_PFAD. It has no reference
        // and is visible on both sides.
        map = new AdminFeldMapping();
        map.setName( "DatenPfad" );
        map.setNameExtern( "daten_pfad" );
        map.setNameXml( "DatenPfad" );
        map.setNameDb( "DATEN_PFAD" );
        map.setTyp( "string" );
        map.setLaenge( 255 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // SachbearbeiterID is an integer of length 11 whose external name sb_id abbreviates its
        // internal name. Accessors must use sb_id, not a key derived from SachbearbeiterID.
        map = new AdminFeldMapping();
        map.setName( "SachbearbeiterID" );
        map.setNameExtern( "sb_id" );
        map.setNameXml( "SachbearbeiterID" );
        map.setNameDb( "SACHBEARBEITER_ID" );
        map.setTyp( "integer" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        // This is the only reference table name here that begins with a capital letter, unlike
        // "statistiken" and "amt".
        map.setRefTable( "Sachbearbeiter" );
        map.setVisibleIntern( true );
        // This is the first mapping in the sequence with a visibility flag set to false: it stays
        // visible internally but is hidden externally.
        map.setVisibleExtern( false );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // Status is a string of length 10, with no reference and full visibility.
        map = new AdminFeldMapping();
        map.setName( "Status" );
        map.setNameExtern( "status" );
        map.setNameXml( "Status" );
        map.setNameDb( "STATUS" );
        map.setTyp( "string" );
        map.setLaenge( 10 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // ZeitpunktEintrag is typed date with length 11, as are the other two Zeitpunkt mappings.
        map = new AdminFeldMapping();
        map.setName( "ZeitpunktEintrag" );
        map.setNameExtern( "zeitpunkt_eintrag" );
        map.setNameXml( "ZeitpunktEintrag" );
        map.setNameDb( "ZEITPUNKT_EINTRAG" );
        map.setTyp( "date" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // ZeitpunktAenderung is identical to ZeitpunktEintrag apart from its names.
        map = new AdminFeldMapping();
        map.setName( "ZeitpunktAenderung" );
        map.setNameExtern( "zeitpunkt_aenderung" );
        map.setNameXml( "ZeitpunktAenderung" );
        map.setNameDb( "ZEITPUNKT_AENDERUNG" );
        map.setTyp( "date" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // ZeitpunktWWW is a third date field. Unlike the other two Zeitpunkt mappings, it is
        // hidden externally.
        map = new AdminFeldMapping();
        map.setName( "ZeitpunktWWW" );
        map.setNameExtern( "zeitpunkt_www" );
        map.setNameXml( "ZeitpunktWWW" );
        map.setNameDb( "ZEITPUNKT_WWW" );
        map.setTyp( "date" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        map.setVisibleIntern( true );
        // Together with SachbearbeiterID, this makes two mappings with external visibility false.
        map.setVisibleExtern( false );
        map.setToEncrypt( false );
        feldMapper.addFeldMapping(map);
        
        // PruefSumme is typed blob with length 11.
        map = new AdminFeldMapping();
        map.setName( "PruefSumme" );
        map.setNameExtern( "pruef_summe" );
        map.setNameXml( "PruefSumme" );
        map.setNameDb( "PRUEF_SUMME" );
        map.setTyp( "blob" );
        map.setLaenge( 11 );
        map.setIsKey( false );
        // The checksum flag is false for every mapping in this mapper, this one included.
        map.setIsChecksum( false );
        map.setIsAutoInc( false );
        map.setRefTable( "null" );
        // This is the only mapping hidden internally. It is still visible externally.
        map.setVisibleIntern( false );
        map.setVisibleExtern( true );
        map.setToEncrypt( false );
        // This is the last registration. When the method returns, the mapper holds one mapping for
        // each accessor pair in this class.
        feldMapper.addFeldMapping(map);
        }
    
    }
