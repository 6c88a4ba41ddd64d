/*
 * Writes a result bean as a VOTable document through the VOTABLE helper, printing the cell and
 * FIELD markup directly to the shared writer. write() pulls items from the bean one at a time,
 * widens observation records with study and campaign attributes, and emits one TR per item with a
 * TD per attribute plus optional link cells. The header, and the FIELD list built from the first
 * row's attributes, are written only for a non-streamed call or page 1. The footer is written only
 * for a non-streamed call or once the pagination's last element reaches the item count, so in
 * streamed mode successive pages continue a single table.
 */
package esac.archive.ssa.cl.aio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.EStudy;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class VoTableView extends AbstractMetadataView {

    private static Logger logger =
            Logger.getLogger(VoTableView.class);

    public VoTableView(PrintWriter inputPrintWriter, IResultBean inputResultBean) {

        super(inputPrintWriter, inputResultBean);
    }

    /**
     * The pagination values are read once at the start and do not change during the call.
     */
    @Override
    public final void write() throws Exception {

        logger.debug("Into VOTableView.write()");

        VOTABLE voTable = new VOTABLE(printWriter);

        PaginationRB pagination =
                resultBean.getPaginationRB();

        int numberOfRecords = pagination.getCountItems();
        int numberOfPage = pagination.getPage();
        int pageSize = pagination.getPageSize();
        int lastRecord = pagination.lastElement();

        // Counts the rows written by this call only, not record numbers across pages; it equals 1
        // only for the first row, which triggers the FIELD list below.
        int index = 1;

        // Need to show the table headers
        if ((!streamedFormat) || (numberOfPage == 1)) {

            // It does not support stream or it is the first call to the
            // metadata-action one

            showVOTableHeader(voTable, numberOfRecords, pageSize, numberOfPage);
        }

        String primaryAttributeValue = null;

        String instrumentName = null;

        // No rows: the data section is still opened
        if ((!resultBean.hasNextItem()) &&
                ((!streamedFormat) || (numberOfPage == 1))) {

            // These are the same two calls made before the first row when rows exist, so a call
            // with no rows reaches the same point in the document before the footer, just without
            // any FIELD list.
            voTable.add(4);
            voTable.add(5);

        }

        // nextItem() advances the bean itself, so the loop ends once every item of this page has
        // been taken.
        while (resultBean.hasNextItem()) {

            ResultBeanItem resultBeanItem =
                    (ResultBeanItem) resultBean.nextItem();

            Map<Attribute, Object> attributeMap =
                    resultBeanItem.getAttributes();

            // If the resultBeanItem is an instance of
            // ObservationTO, the resultBeanItem map
            // is extended to the Campaign and Study
            if (resultBeanItem instanceof ObservationTO) {

                ObservationTO observationTO = (ObservationTO) resultBeanItem;

                // Same widening as in the JSON view, but with the VOTable placeholder; a missing
                // study or campaign still contributes every one of its attributes, so such rows
                // keep the key set of rows that have one.
                if (observationTO.getStudy() != null) {

                    attributeMap.putAll(observationTO.getStudy().getAttributes());

                } else {

                    // Setting Study TO output as "-"
                    for (Attribute studyAttribute :
                            EStudy.getInstance().getAttributes()) {
                        attributeMap.put(studyAttribute, AioConstants.VOTABLE_STRING_NULL_VALUE);
                    }

                }

                if (observationTO.getCampaign() != null) {

                    attributeMap.putAll(
                            observationTO.getCampaign().getAttributes());

                } else {
                    if (observationTO.getStudy() != null &&
                            observationTO.getStudy().getCampaign() != null) {

                        attributeMap.putAll(
                                observationTO.getStudy().getCampaign().getAttributes());
                    } else {

                        // Setting Campaign TO output as "-"
                        for (Attribute campaignAttribute :
                                ECampaign.getInstance().getAttributes()) {
                            attributeMap.put(campaignAttribute, AioConstants.VOTABLE_STRING_NULL_VALUE);
                        }

                    }
                }

            }

            // Reset for each row, so links are built only from this row's id and instrument.
            primaryAttributeValue = null;
            instrumentName = null;

            // Showing the fields if it is the first TR
            if (( (!streamedFormat) || (numberOfPage == 1)) && index == 1) {

                // FIELDs are declared from the first row's keys only, so each later row's cells
                // line up with them only while its map yields the same keys in the same order.
                showVOTableFields(attributeMap);

                // Opening the data section
                voTable.add(4);
                voTable.add(5);
            }

            StringBuffer record = new StringBuffer();

            // Opening the TR element
            voTable.add(10);

            // Looping the attributes
            Iterator<Attribute> it =
                    attributeMap.keySet().iterator();

            while (it.hasNext()) {
                Attribute att = it.next();
                Object obj = attributeMap.get(att);
                // Null values become "-"; values are XML-escaped before they go into TD.
                String value = AioConstants.VOTABLE_STRING_NULL_VALUE;
                if (obj != null) {
                    value = obj.toString();
                }

                // Getting the observation id value for the links
                if (SSAModel.getInstance().OBSERVATION.ID.getCompleteName().
                        equals(att.getCompleteName())) {
                    primaryAttributeValue = value;
                }

                // Getting the instrument name (used for the Details link)
                if (SSAModel.getInstance().INSTRUMENT.NAME.getCompleteName().
                        equals(att.getCompleteName())) {
                    instrumentName = value;
                }

                record.append("<TD>");
                // The ampersand is replaced first, so the ampersands in the &lt; and &gt; produced
                // next are not escaped again; for example a<b&c becomes a&lt;b&amp;c.
                record.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                record.append("</TD>");

            }

            printWriter.print(record);

            // Link cells follow the attribute cells in the order download, postcard, details,
            // which matches the order of the link FIELDs; each is built only when this row has an
            // id.
            if (showDownload && primaryAttributeValue != null) {

                // Adding the links
                voTable.add(12);

                // The download URL is retrieveURL, the product servlet path, the id attribute's
                // complete name, the equals constant and the raw id value.
                voTable.ACREF(
                        retrieveURL + AioConstants.PRODUCT_ACTION_SERVLET +
                                SSAModel.getInstance().OBSERVATION.ID.getCompleteName() +
                                AioConstants.EQUALS +
                                primaryAttributeValue);

                voTable.add(13);

            }

            // Cheking if showing postcard
            if (showPostcard && primaryAttributeValue != null) {

                // Adding the links
                voTable.add(12);

                // Same product-servlet form as the download link, based on postcardURL, with the
                // RETRIEVALTYPE parameter set to POSTCARD.
                voTable.ACREF(
                        postcardURL + AioConstants.PRODUCT_ACTION_SERVLET +
                                SSAModel.getInstance().OBSERVATION.ID.getCompleteName() +
                                AioConstants.EQUALS +
                                primaryAttributeValue +
                                AioConstants.AMPERSAND +
                                "RetrievalType".toUpperCase() +
                                AioConstants.EQUALS +
                                "POSTCARD");

                voTable.add(13);

            }

            // Cheking if showing details
            if (showDetails && primaryAttributeValue != null) {

                // Retrieve the entity name from the instrument name
                // and use it for this resultset
                String requestedEntityName =
                        retrieveEntityNameFromInstrument(instrumentName);

                // Not retrieved... use the OBSERVATION entity name
                //instead
                if (requestedEntityName == null) {
                    requestedEntityName = SSAModel.getInstance().
                            OBSERVATION.getEntityName();
                }

                // Adding the links
                voTable.add(12);

                // The entity name is passed both as the resource class and as the selected fields,
                // followed by the VOTable return type rather than the JSON one used by the JSON
                // view.
                voTable.ACREF(
                        detailsURL + AioConstants.METADATA_ACTION_SERVLET +
                                SSAModel.getInstance().OBSERVATION.ID.getCompleteName() +
                                AioConstants.EQUALS +
                                primaryAttributeValue +
                                AioConstants.AMPERSAND +
                                AioConstants.RESOURCE_CLASS_KEY +
                                AioConstants.EQUALS +
                                requestedEntityName +
                                AioConstants.AMPERSAND +
                                AioConstants.SELECTED_FIELDS_KEY +
                                AioConstants.EQUALS +
                                requestedEntityName +
                                AioConstants.AMPERSAND +
                                AioConstants.RETURN_TYPE_KEY +
                                AioConstants.EQUALS +
                                AioConstants.RETURN_TYPE_VOTABLE);
                voTable.add(13);

            }
            // Closing the TR element
            voTable.add(11);

            index++;

        }

        // Example: in streamed mode with 25 items, a page whose last element is 20 leaves the
        // table open for the next call, and the page reaching 25 closes it; non-streamed calls
        // always close it.
        if ((!streamedFormat) || (lastRecord >= numberOfRecords)) {

            showVOTableFooter(voTable);

        }

    }

    /**
     * Writes the prologue up to the opening of the table: the DTD, a VOTABLE element with version
     * 1.1, a results RESOURCE, a DESCRIPTION and a query-status INFO.
     */
    private void showVOTableHeader(VOTABLE voTable, int numberOfRecords,
                                   int pageSize, int numberOfPage) throws Exception {

        // Adding <DTD> element
        voTable.DTD();

        // Adding <VOTABLE> element
        voTable.add(0, "version=\"1.1\"");

        // Adding <RESOURCE> element
        voTable.add(2, "type=\"results\"");

        // VOTable description
        String description =
                "SSA Archive Inter-operability Service - ";

        // Counts are added only when not streaming; in streamed mode the description stays the
        // fixed prefix. Example: 25 records, page size 10 and page 1 add the Total number of
        // records, Page Size and Page number lines with 25, 10 and 1.
        if (!streamedFormat) {
            description +=
                    "\n" +
                            "Total number of records:\t" +
                            numberOfRecords +
                            "\n" +
                            "Page Size:\t" +
                            pageSize +
                            "\n" +
                            "Page number:\t" +
                            numberOfPage;

        }

        // Adding DESCRIPTION element
        voTable.DESCRIPTION(description);

        // The status name, value and content all use the constants shown, and this class writes no
        // other status.
        voTable.INFO(AioConstants.VOTABLE_QUERY_STATUS, AioConstants.VOTABLE_QUERY_STATUS_OK, AioConstants.VOTABLE_QUERY_STATUS_OK);

        // Adding <TABLE> element
        voTable.add(8);

    }

    /**
     * Must run after the last row, since it closes what the header and the data-section calls
     * opened.
     */
    private void showVOTableFooter(VOTABLE voTable) throws Exception {

        // Closing the elements still open, innermost first
        voTable.add(20);

        voTable.add(19);

        voTable.add(9);

        voTable.add(3);

        voTable.add(1);
    }

    /**
     * One FIELD per attribute, with a datatype taken from its literal type, then one FIELD per
     * enabled link column, as write() gives a link cell only where the observation id is selected.
     */
    private void showVOTableFields(Map<Attribute, Object> attributes)
            throws Exception {

        // Built as one string and printed once, after all attribute FIELDs and link FIELDs are
        // known.
        String record = "";
        boolean idSelected = false;


        Iterator<Attribute> it =
                attributes.keySet().iterator();

        while (it.hasNext()) {
            Attribute att = it.next();

            // The |= keeps idSelected true once any key matches the observation id's complete
            // name.
            idSelected |= SSAModel.getInstance().OBSERVATION.ID.getCompleteName().equals(att.getCompleteName());
            record +=
                    "<FIELD ID=\"" + att.getCompleteName() + "\" " +
                            VOTABLE.getDataTypeFromLiteralType(att.getLiteralType()) + "/>";
        }

        if (showDownload && idSelected) {
            record +=
                    "<FIELD ID=\"DATA_LINK\"/>";
        }

        if (showPostcard && idSelected) {
            record +=
                    "<FIELD ID=\"POSTCARD_LINK\"/>";
        }

        if (showDetails && idSelected) {
            record +=
                    "<FIELD ID=\"DETAILS_LINK\"/>";
        }
        printWriter.print(record);

    }
}
