/*
 * Writes a result bean as a JSON object holding a total count and a data array with one object per
 * record, each made of attribute name/value pairs plus optional download, postcard and details
 * link pairs. write() drives the whole path: it prints the object header, walks the bean's items,
 * widens observation records with their study and campaign attributes, formats each pair, and
 * calls the three link builders, which print straight to the same writer after the record's last
 * pair. In streamed mode one call prints one page, so the header goes out only on page 1 and the
 * closing brackets only once the pagination's last element reaches the item count. An empty bean
 * short-circuits to a complete empty document.
 */
package esac.archive.ssa.cl.aio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.cl.aio.utils.JsonKeyword;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.EStudy;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The writer, result bean, link URLs and show flags used here are inherited from
 * AbstractMetadataView; this class only reads them.
 */
public class JsonView extends AbstractMetadataView {

    private static Logger logger =
            Logger.getLogger(JsonView.class);

    public JsonView(PrintWriter inputPrintWriter, IResultBean inputResultBean) {

        super(inputPrintWriter, inputResultBean);
    }

    /**
     * Three pagination values are read once up front: the page number decides whether the header
     * is printed, and comparing the last element with the item count decides whether the final
     * record keeps a trailing comma and whether the array and object are closed.
     */
    @Override
    public final void write() throws Exception {

        logger.debug("Into JsonView.write()");

        // Preparing the json format of the resultbean

        // The bean has size zero .. then return an empty Json
        if (resultBean.size() == 0) {

            logger.warn("No results found. Returning empty Json document.");

            printWriter.print(generateEmptyJson());

            return;
        }

        List<IResultBeanItem> rbiList =
                resultBean.getResultBeanItems();

        PaginationRB pagination =
                resultBean.getPaginationRB();

        int numberOfPage = pagination.getPage();
        int numberOfRecords = pagination.getCountItems();
        int lastRecord = pagination.lastElement();

        // Example: a non-streamed call and streamed page 1 both print the header; streamed page 2
        // or later continues the array that the previous page left open.
        if ((!streamedFormat) || (numberOfPage == 1)) {

            // It does not support stream or it is the first call to the
            // metadata-action one

            printWriter.print(JsonKeyword.FILE_START);

            // The total is the pagination's item count across all pages, not the number of items
            // on this page.
            printWriter.print("\"total\":" + pagination.getCountItems() + ",");

            printWriter.print("\"data\":[");
        }

        // Declared outside the loop but reset at the start of every record, so a record without
        // the id or instrument attribute never reuses the previous record's values.
        String primaryAttributeValue = null;

        String instrumentName = null;

        // Records are separated by "},\n" except the last one of the document, so a streamed page
        // that is not the last ends with a comma before the next page's first record.
        for (int i = 0; i < rbiList.size(); i++) {

            ResultBeanItem resultBeanItem = (ResultBeanItem) rbiList.get(i);

            Map<Attribute, Object> attributeMap =
                    resultBeanItem.getAttributes();

            // If the resultBeanItem is an instance of
            // ObservationTO, the resultBeanItem map
            // is extended to the Campaign and Study
            if (resultBeanItem instanceof ObservationTO) {

                ObservationTO observationTO = (ObservationTO) resultBeanItem;

                // When the study is missing, every study attribute is still added with the
                // placeholder, so the record keeps the same keys as records that have a study.
                if (observationTO.getStudy() != null) {

                    attributeMap.putAll(observationTO.getStudy().getAttributes());

                } else {

                    // Setting Study TO output as "-"
                    for (Attribute studyAttribute :
                            EStudy.getInstance().getAttributes()) {
                        attributeMap.put(studyAttribute, AioConstants.JSON_STRING_NULL_VALUE);
                    }
                }

                // Campaign attributes come from the observation's own campaign first, then from
                // the study's campaign, and otherwise become placeholders for every campaign
                // attribute.
                if (observationTO.getCampaign() != null) {

                    // The merged keys go into the same map as the observation's own attributes, so
                    // they are written in the single attribute pass below.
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
                            attributeMap.put(campaignAttribute, AioConstants.JSON_STRING_NULL_VALUE);
                        }
                    }
                }

            }

            StringBuffer recordLine = new StringBuffer();

            primaryAttributeValue = null;
            instrumentName = null;

            // A record with no attributes prints no braces; since the id is then never found, no
            // links follow either, so such a record adds nothing to the output.
            if (attributeMap.keySet().size() > 0) {
                printWriter.print("{\n");
            }

            // Looping the attributes
            Iterator<Attribute> it =
                    attributeMap.keySet().iterator();

            while (it.hasNext()) {
                Attribute att = it.next();
                Object obj = attributeMap.get(att);

                String value = AioConstants.JSON_STRING_NULL_VALUE;
                if (obj != null) {
                    value = obj.toString();
                }

                // Getting the observation id value for the links
                if (SSAModel.getInstance().OBSERVATION.ID.getCompleteName().
                        equals(att.getCompleteName())) {
                    // The raw, unescaped value is kept here, and the link builders put it into
                    // their URLs as it is.
                    primaryAttributeValue = value;
                }

                // Getting the instrument name (used for the Details link)
                if (SSAModel.getInstance().INSTRUMENT.NAME.getCompleteName().
                        equals(att.getCompleteName())) {
                    instrumentName = value;
                }

                // Each pair is built as a space, the quoted complete name, the separator and the
                // value, in the map's iteration order.
                recordLine.append(JsonKeyword.EMPTY_SPACE);
                recordLine.append(JsonKeyword.QUOTES);
                recordLine.append(att.getCompleteName());
                recordLine.append(JsonKeyword.QUOTES);
                recordLine.append(JsonKeyword.EQUALS);

                // Strings, dates, booleans and the "-" placeholder are quoted; other types are
                // written raw, so a numeric value that is null becomes "-" in quotes. Quotes,
                // backslashes and line breaks in the text are escaped.
                if (att.getLiteralType().
                        equals(LiteralType.STRING) ||
                        att.getLiteralType().
                                equals(LiteralType.DATE) ||
                        att.getLiteralType().
                                equals(LiteralType.BOOLEAN) ||
                        value.equals(AioConstants.JSON_STRING_NULL_VALUE)) {
                    recordLine.append(JsonKeyword.QUOTES);
                }

                // Backslashes are doubled first, so the backslashes added for quotes and control
                // characters are not doubled a second time; for example the text say "hi" becomes
                // say \"hi\".
                recordLine.append(value.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t"));

                if (att.getLiteralType().
                        equals(LiteralType.STRING) ||
                        att.getLiteralType().
                                equals(LiteralType.DATE) ||
                        att.getLiteralType().
                                equals(LiteralType.BOOLEAN) ||
                        value.equals(AioConstants.JSON_STRING_NULL_VALUE)) {
                    recordLine.append(JsonKeyword.QUOTES);
                }


                // There is no comma after the last attribute. Each link pair supplies its own
                // leading comma, so the record stays valid whether or not any links follow.
                if (it.hasNext()) {
                    recordLine.append(JsonKeyword.COMMA);
                    recordLine.append(JsonKeyword.END_OF_LINE);
                }
            }

            // Appending the links to the full data (if the observation id exists)
            printWriter.print(recordLine);

            // Link pairs are printed after the attributes and before the closing brace, only when
            // the record carries an observation id, always in the order download, postcard,
            // details.
            if (showDownload && primaryAttributeValue != null) {

                generateDownloadLinkJson(primaryAttributeValue);
            }

            if (showPostcard && primaryAttributeValue != null) {

                generatePostcardLinkJson(primaryAttributeValue);
            }

            if (showDetails && primaryAttributeValue != null) {

                // Retrieve the entity name from the instrument name
                // and use it for this resultset
                String requestedEntityName =
                        retrieveEntityNameFromInstrument(instrumentName);

                // Not retrieved... use the OBSERVATION entity name
                //instead
                if (requestedEntityName == null) {
                    // Fallback for any record whose instrument name does not yield an entity name.
                    requestedEntityName = SSAModel.getInstance().
                            OBSERVATION.getEntityName();
                }

                generateDetailsLinkJson(
                        primaryAttributeValue,
                        requestedEntityName);
            }

            // Finishing the line
            if (attributeMap.keySet().size() > 0) {
                // Worked example: with 25 items in total, the last record of a streamed page whose
                // last element is 20 ends with "},\n" because another page will follow, while on
                // the page whose last element is 25 it ends with "}\n".
                if (i != rbiList.size() - 1 || (streamedFormat && lastRecord < numberOfRecords)) {

                    printWriter.print("},\n");

                } else {

                    printWriter.print("}\n");

                }
            }

        }


        // Same condition as the final-record test above, so the array and object are closed
        // exactly when the last record was written without a trailing comma.
        if ((!streamedFormat) || (lastRecord >= numberOfRecords)) {

            printWriter.print(JsonKeyword.DATA_BLOCK_END);
            printWriter.print(JsonKeyword.FILE_END);

        }

        logger.debug("End of JsonView.write()");
    }

    /**
     * Prints one extra pair whose value is the download URL: retrieveURL, the product servlet
     * path, the observation id attribute's complete name, the equals constant and the raw id. Like
     * the other link builders it opens with a comma and a line break, so it must follow a pair
     * that was written without a trailing comma.
     */
    private void generateDownloadLinkJson(String inputObservationId) {

        StringBuffer showRetrieveLine;

        showRetrieveLine =
                new StringBuffer();

        showRetrieveLine.append(JsonKeyword.COMMA);
        showRetrieveLine.append(JsonKeyword.END_OF_LINE);
        showRetrieveLine.append(JsonKeyword.EMPTY_SPACE);
        showRetrieveLine.append(JsonKeyword.QUOTES);
        showRetrieveLine.append(JsonKeyword.LINK_DOWNLOAD);
        showRetrieveLine.append(JsonKeyword.QUOTES);
        showRetrieveLine.append(JsonKeyword.EQUALS);
        showRetrieveLine.append(JsonKeyword.QUOTES);
        showRetrieveLine.append(retrieveURL);
        showRetrieveLine.append(AioConstants.PRODUCT_ACTION_SERVLET);
        showRetrieveLine.append(SSAModel.getInstance().
                OBSERVATION.ID.
                getCompleteName());
        showRetrieveLine.append(AioConstants.EQUALS);
        showRetrieveLine.append(inputObservationId);
        showRetrieveLine.append(JsonKeyword.QUOTES);

        printWriter.print(showRetrieveLine);

    }


    /**
     * Same URL shape as the download link but based on postcardURL, with one more parameter
     * appended; "RetrievalType".toUpperCase() always yields RETRIEVALTYPE, and its value is
     * POSTCARD.
     */
    private void generatePostcardLinkJson(String inputObservationId) {

        StringBuffer showPostcardLine;

        showPostcardLine =
                new StringBuffer();

        showPostcardLine.append(JsonKeyword.COMMA);
        showPostcardLine.append(JsonKeyword.END_OF_LINE);
        showPostcardLine.append(JsonKeyword.EMPTY_SPACE);
        showPostcardLine.append(JsonKeyword.QUOTES);
        showPostcardLine.append(JsonKeyword.LINK_POSTCARD);
        showPostcardLine.append(JsonKeyword.QUOTES);
        showPostcardLine.append(JsonKeyword.EQUALS);
        showPostcardLine.append(JsonKeyword.QUOTES);
        showPostcardLine.append(postcardURL);
        showPostcardLine.append(AioConstants.PRODUCT_ACTION_SERVLET);
        showPostcardLine.append(SSAModel.getInstance().
                OBSERVATION.ID.
                getCompleteName());
        showPostcardLine.append(AioConstants.EQUALS);
        showPostcardLine.append(inputObservationId);
        showPostcardLine.append(AioConstants.AMPERSAND);
        showPostcardLine.append("RetrievalType".toUpperCase());
        showPostcardLine.append(AioConstants.EQUALS);
        showPostcardLine.append("POSTCARD");
        showPostcardLine.append(JsonKeyword.QUOTES);

        printWriter.print(showPostcardLine);

    }

    /**
     * Points at the metadata servlet instead of the product servlet and passes the entity name
     * twice, as the resource class and as the selected fields, followed by the JSON return type.
     */
    private void generateDetailsLinkJson(String inputObservationId,
                                         String inputEntityName) {

        StringBuffer showDetailsLine;

        showDetailsLine =
                new StringBuffer();

        showDetailsLine.append(JsonKeyword.COMMA);
        showDetailsLine.append(JsonKeyword.END_OF_LINE);
        showDetailsLine.append(JsonKeyword.EMPTY_SPACE);
        showDetailsLine.append(JsonKeyword.QUOTES);
        showDetailsLine.append(JsonKeyword.LINK_DETAILS);
        showDetailsLine.append(JsonKeyword.QUOTES);
        showDetailsLine.append(JsonKeyword.EQUALS);
        showDetailsLine.append(JsonKeyword.QUOTES);
        showDetailsLine.append(detailsURL);
        showDetailsLine.append(AioConstants.METADATA_ACTION_SERVLET);
        showDetailsLine.append(SSAModel.getInstance().
                OBSERVATION.ID.
                getCompleteName());
        showDetailsLine.append(AioConstants.EQUALS);
        showDetailsLine.append(inputObservationId);
        showDetailsLine.append(AioConstants.AMPERSAND);

        showDetailsLine.append(
                AioConstants.RESOURCE_CLASS_KEY);

        showDetailsLine.append(AioConstants.EQUALS);
        showDetailsLine.append(inputEntityName);
        showDetailsLine.append(AioConstants.AMPERSAND);

        showDetailsLine.append(
                AioConstants.SELECTED_FIELDS_KEY);

        showDetailsLine.append(AioConstants.EQUALS);
        showDetailsLine.append(inputEntityName);

        showDetailsLine.append(AioConstants.AMPERSAND);

        showDetailsLine.append(
                AioConstants.RETURN_TYPE_KEY);

        showDetailsLine.append(AioConstants.EQUALS);
        showDetailsLine.append(AioConstants.RETURN_TYPE_JSON);
        showDetailsLine.append(JsonKeyword.QUOTES);

        printWriter.print(showDetailsLine);

    }

    /**
     * Builds the whole document as one string: the header, a total of 0, an empty data array, then
     * the closing keywords. Unlike write(), it takes the total and data keys from JsonKeyword
     * constants rather than from literals.
     */
    private String generateEmptyJson() {

        logger.debug("Into JsonView.generateEmptyJson()");

        int totalNumberOfResults = 0;

        StringBuffer emptyJson = new StringBuffer();

        emptyJson.append(JsonKeyword.FILE_START);
        emptyJson.append(JsonKeyword.QUOTES);
        emptyJson.append(JsonKeyword.TOTAL_KEYWORD);
        emptyJson.append(JsonKeyword.QUOTES);
        emptyJson.append(JsonKeyword.EQUALS);
        emptyJson.append(totalNumberOfResults);
        emptyJson.append(JsonKeyword.COMMA);
        emptyJson.append(JsonKeyword.QUOTES);
        emptyJson.append(JsonKeyword.DATA_KEYWORD);
        emptyJson.append(JsonKeyword.QUOTES);
        emptyJson.append(JsonKeyword.EQUALS);
        emptyJson.append(JsonKeyword.DATA_BLOCK_START);
        emptyJson.append(JsonKeyword.DATA_BLOCK_END);
        emptyJson.append(JsonKeyword.FILE_END);

        return emptyJson.toString();
    }
}
