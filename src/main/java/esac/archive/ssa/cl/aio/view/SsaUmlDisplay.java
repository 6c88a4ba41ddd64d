/*
 * Writes a description of the archive's data model into an HTTP response, either as an HTML page
 * or as a VOTable XML document. show() picks the path from the request values held in fields. With
 * no resource class it lists every entity of the fixed entityList, each linked to a
 * metadata-action URL for that entity. With a resource class it lists that entity's attributes and
 * their types, looked up through QueryBeanFactory. All output goes through the one PrintWriter
 * taken from the response in the constructor, so each method must write in document order, and
 * each HTML path wraps its rows between htmlHeader/htmlTableHeader and htmlTableFooter/htmlFooter.
 */
package esac.archive.ssa.cl.aio.view;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;
import esac.archive.ssa.cl.aio.utils.AioConstants;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.ECdsObservation;
import esac.archive.ssa.common.entitymodel.ECeliasObservation;
import esac.archive.ssa.common.entitymodel.ECostepObservation;
import esac.archive.ssa.common.entitymodel.EEitObservation;
import esac.archive.ssa.common.entitymodel.EErneObservation;
import esac.archive.ssa.common.entitymodel.EGolfObservation;
import esac.archive.ssa.common.entitymodel.EInstrument;
import esac.archive.ssa.common.entitymodel.ELascoObservation;
import esac.archive.ssa.common.entitymodel.EMdiObservation;
import esac.archive.ssa.common.entitymodel.EObservation;
import esac.archive.ssa.common.entitymodel.EObservatory;
import esac.archive.ssa.common.entitymodel.EObservingMode;
import esac.archive.ssa.common.entitymodel.EScienceObject;
import esac.archive.ssa.common.entitymodel.EScienceSlit;
import esac.archive.ssa.common.entitymodel.EStudy;
import esac.archive.ssa.common.entitymodel.ESumerObservation;
import esac.archive.ssa.common.entitymodel.ESwanObservation;
import esac.archive.ssa.common.entitymodel.ESwapObservation;
import esac.archive.ssa.common.entitymodel.EUvcsObservation;
import esac.archive.ssa.common.entitymodel.EVirgoObservation;

import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SsaUmlDisplay {
	
	private static final Logger LOG = Logger.getLogger(SsaUmlDisplay.class);
	
	/**
	 * Fixed list of entity singletons, filled by the instance initializer of an anonymous
	 * ArrayList subclass; its order is the row order of both project listings, and an entity
	 * absent here is never listed or linked.
	 */
	private ArrayList<IEntity> entityList = 
		new ArrayList<IEntity>()
		{
			// The anonymous subclass inherits Serializable from ArrayList, so it declares its own
			// serialVersionUID.
			private static final long serialVersionUID = -574731481037695005L;
			{
				add(ECampaign .getInstance());
				add(ECdsObservation .getInstance());
				add(ECeliasObservation .getInstance());
				add(ECostepObservation .getInstance());
				add(EEitObservation .getInstance());
				add(EErneObservation .getInstance());
				add(EGolfObservation .getInstance());
				add(EInstrument .getInstance());
				add(ELascoObservation .getInstance());
				add(EMdiObservation .getInstance());
				add(EObservation .getInstance());
				add(EObservatory .getInstance());
				add(EObservingMode .getInstance());
				add(EScienceObject .getInstance());
				add(EScienceSlit .getInstance());
				add(EStudy .getInstance());
				add(ESumerObservation .getInstance());
				add(ESwanObservation .getInstance());
				add(ESwapObservation .getInstance());
				add(EUvcsObservation .getInstance());
				add(EVirgoObservation .getInstance());
			}
		};
	
	/**
	 * Request state is set once in the constructor and read by every show path; printWriter is the
	 * response's writer and is shared by all the output methods below.
	 */
	private HttpServletResponse httpResponse; 
	private PrintWriter printWriter; 
	private String resourceClass;
	private String returnType;

	public SsaUmlDisplay (
		final HttpServletResponse inputHttpResponse, 
		final String inputResourceClass,
		final String inputReturnType
	) {
		// If getWriter throws, the exception is only logged, and the object is still built with
		// the three fields assigned before that call.
		try {
			this.httpResponse = inputHttpResponse;
			this.resourceClass = inputResourceClass;
			this.returnType = inputReturnType;
			this.printWriter = inputHttpResponse.getWriter();
		} catch (Exception e) {
			LOG.error("Exception in SsaUmlDisplay()", e);
		}
	}
	
	public final void show() throws Exception 
	{
		// A null or empty resource class selects the project-wide entity list; any other value
		// goes to the single-entity view, even one that names no entity, and that view reports the
		// miss itself.
		if (this.resourceClass == null || this.resourceClass.equals("")) 
			this.showProjectUml();
		else
			this.showEntityUml();
			
	}
	
	
	private void showProjectUml() throws Exception {
		// Null, or HTML in any casing such as html, gives HTML; every other value, such as VOTABLE
		// or an unknown word, falls through to VOTable output.
		if (this.returnType == null || AioConstants.RETURN_TYPE_HTML.equalsIgnoreCase(this.returnType))
			this.showFullProjectUmlInHtmlFormat();
		else 
			this.showProjectUmlInVoTableFormat();		
	}
	
	private void showEntityUml() throws Exception 
	{
		// Same format rule as showProjectUml, so both levels choose HTML and VOTable alike.
		if (this.returnType == null || AioConstants.RETURN_TYPE_HTML.equalsIgnoreCase(this.returnType))
			this.showEntityUmlInHtmlFormat();
		else 
			this.showEntityUmlInVoTableFormat();
	}	
	

	
	private void showEntityUmlInVoTableFormat() throws Exception 
	{
		VOTABLE voTable = new VOTABLE(this.printWriter);
		// The response is marked text/xml, and the VOTABLE helper writes straight into the shared
		// printWriter, so every call below appends to the body in order.
		this.httpResponse.setContentType(AioConstants.CONTENT_TYPE_VOTABLE);
		
		voTable.DTD();
		voTable.add(0, "version=\"1.1\"");
		voTable.add(2, "type=\"results\"");
		// The class name comes from the request and is escaped before it goes into the description
		// text.
		voTable.DESCRIPTION("Description of Entity: " + escapeHtml(this.resourceClass));
		
		Attribute[] attributes = null;
		// A failed lookup is not rethrown: it becomes an ERROR QUERY_STATUS and attributes stays
		// null, so the document is still written with its fields but with no rows.
		try {
			attributes = new QueryBeanFactory().getAttributes(this.resourceClass);
			voTable.INFO(AioConstants.VOTABLE_QUERY_STATUS, AioConstants.VOTABLE_QUERY_STATUS_OK, AioConstants.VOTABLE_QUERY_STATUS_OK);
		} catch (Exception e) {
			voTable.INFO(
				AioConstants.VOTABLE_QUERY_STATUS, 
				AioConstants.VOTABLE_QUERY_STATUS_FAILED, 
				"ERROR: " + escapeHtml(this.resourceClass) + " not found in UML"
			);
		}
			
		voTable.add(8);
		
				// The FIELD declarations are printed raw through printWriter between helper calls,
				// so their place among the numbered add calls fixes where they land in the output.
				String fields = 
					"<FIELD ID=\"Attribute.ID\"/> <FIELD ID=\"Attribute.Type\"/>";
				this.printWriter.print(fields);			
				
				voTable.add(4);	
				voTable.add(5);
		
				// One row per attribute, with two cells: the attribute name and the string form of
				// its literal type, matching the two FIELD entries above.
				if (attributes != null) {
					for (Attribute attribute : attributes) {
						voTable.add(10);
							voTable.add(12);
								this.printWriter.print(attribute.getAttributeName());
							voTable.add(13);
							voTable.add(12);
								this.printWriter.print(attribute.getLiteralType().toString());
							voTable.add(13);
						voTable.add(11);
					}
				}
				// These remaining add calls run whether or not the lookup succeeded, so both paths
				// write the same tail.
				voTable.add(20);
				voTable.add(19);
				
			voTable.add(9);
			 
		voTable.add(3);
			      
        voTable.add(1);
	}
	
	private void showEntityUmlInHtmlFormat() throws Exception 
	{
		Attribute[] attributes = null;
		try {
			// On a failed lookup only a plain message is printed, and the method returns before
			// htmlHeader, so no content type is set here and no HTML wrapper or table is written.
			attributes = new QueryBeanFactory().getAttributes(this.resourceClass);
		} catch (Exception e) {
			this.printWriter.print(
				"Entity " + escapeHtml(this.resourceClass) + " not found in UML"
			);
			return;
		}
		
		this.htmlHeader();
		
		this.htmlTableHeader(
			new String [] {"Attribute ID", "Attribute Type"}
		);
		
			// attributes is non-null here because the failure path has already returned; every row
			// gets the same odd class.
			for (Attribute attribute : attributes) {
					this.printWriter.print("<tr class=\"odd\">");
					this.printWriter.print("<td>");
					this.printWriter.print(attribute.getAttributeName());
					this.printWriter.print("</td>");
					this.printWriter.print("<td>");
					this.printWriter.print(attribute.getLiteralType().toString());
					this.printWriter.print("</td>");
					this.printWriter.print("</tr>");
			}		
			
		this.htmlTableFooter();	
				
		this.htmlFooter();		
	}		
	
	private void showFullProjectUmlInHtmlFormat() throws Exception 
	{
		this.htmlHeader();
		
		this.htmlTableHeader(
			new String [] {"Entity ID", "Entity Attributes Link"}
		);
		
		// Each entity gets a row with its name and a link to metadata-action for that entity with
		// RETURN_TYPE=HTML; for an entity named Foo the link is the server URL followed by
		// metadata-action?FORMAT=METADATA&RESOURCE_CLASS=Foo&RETURN_TYPE=HTML.
		for (int i = 0 ; i < this.entityList.size(); i++) {
			final String entity = this.entityList.get(i).getEntityName();
			this.printWriter.print("<tr>"); 
			this.printWriter.print("<td>");
			this.printWriter.print(entity);
			this.printWriter.print("</td>");
			this.printWriter.print("<td>");
			
			final String reference  =
				AioConstants.METADATA_ACTION_SERVLET +
				AioConstants.FORMAT_KEY + AioConstants.EQUALS + AioConstants.FORMAT_METADATA + AioConstants.AMPERSAND +
				AioConstants.RESOURCE_CLASS_KEY + AioConstants.EQUALS + entity + AioConstants.AMPERSAND +
				AioConstants.RETURN_TYPE_KEY + AioConstants.EQUALS + AioConstants.RETURN_TYPE_HTML;
			
			// The server URL from EnvironmentDefs is joined to the reference with no separator
			// added.
			this.printWriter.print(
				"<a href=\"" + 
				EnvironmentDefs.getPRODSERVERURL() + reference + 
				"\">" + 
				entity + 
				"</a>");			
			
			this.printWriter.print("</td>");
			this.printWriter.print("</tr>");
		}
		
		this.htmlTableFooter();
		
		this.htmlFooter();
	}
	
	
	private void showProjectUmlInVoTableFormat() throws Exception
	{
		VOTABLE voTable = new VOTABLE(this.printWriter);
		this.httpResponse.setContentType(AioConstants.CONTENT_TYPE_VOTABLE);
		
		voTable.DTD();
		voTable.add(0, "version=\"1.1\"");
		voTable.add(2, "type=\"results\"");
		voTable.DESCRIPTION("UML Description");
		// The project listing always reports an OK status because it reads only the fixed
		// entityList and performs no lookup.
		voTable.INFO(AioConstants.VOTABLE_QUERY_STATUS, AioConstants.VOTABLE_QUERY_STATUS_OK, AioConstants.VOTABLE_QUERY_STATUS_OK);
			
		voTable.add(8);
		
				String fields = 
					"<FIELD ID=\"Entity.ID\"/> <FIELD ID=\"Entity.LINK\"/>";
				this.printWriter.print(fields);			
										
				voTable.add(4);	
				voTable.add(5);
		
				// The rows have the same shape as in the HTML listing, but the second cell is an
				// ACREF whose reference asks for RETURN_TYPE=VOTABLE, so the link stays in this
				// format.
				for (int i = 0 ; i < this.entityList.size(); i++) {
					final String entity = this.entityList.get(i).getEntityName();
					voTable.add(10);
						voTable.add(12);
							this.printWriter.print(entity);
						voTable.add(13);
						voTable.add(12);
							final String reference  =
								AioConstants.METADATA_ACTION_SERVLET +
								AioConstants.FORMAT_KEY + AioConstants.EQUALS + AioConstants.FORMAT_METADATA + AioConstants.AMPERSAND +
								AioConstants.RESOURCE_CLASS_KEY + AioConstants.EQUALS + entity + AioConstants.AMPERSAND +
								AioConstants.RETURN_TYPE_KEY + AioConstants.EQUALS + AioConstants.RETURN_TYPE_VOTABLE;
							
							voTable.ACREF(EnvironmentDefs.getPRODSERVERURL() + reference);
						voTable.add(13);
					voTable.add(11);
				}
				voTable.add(20);
				voTable.add(19);
				
			voTable.add(9);
			 
		voTable.add(3);
			      
        voTable.add(1);
	}	
	
	private void htmlHeader() 
	{
		// Sets text/html before any markup; both HTML paths call this first, ahead of the table.
		this.httpResponse.setContentType(AioConstants.CONTENT_TYPE_HTML);
		this.printWriter.print("<html>");
		this.printWriter.print("<head>");
		this.printWriter.print("<title>SOHO Archive InterOperability Subsystem (SAIO)</title>");
		this.printWriter.print("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=iso-8859-1\">");
		this.printWriter.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"html/style/table.css\" />");
		this.printWriter.print("</head>");
		this.printWriter.print(
				"<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">"
		); 		
	}
	
	/**
	 * Opens table, thead and a tbody that is left open for the caller's rows; htmlTableFooter
	 * closes tbody and table, so the two must be called as a pair. The shown callers pass fixed
	 * column labels.
	 */
	private void htmlTableHeader(String [] fields) 
	{
		this.printWriter.print("<table><thead>");
			this.printWriter.print("<tr>");
			for (String field : fields) {
				this.printWriter.print("<th scope=\"col\">" + field + "</th>");
			}
		this.printWriter.print("</tr></thead><tbody>");
	}
	
	private void htmlTableFooter() 
	{
		this.printWriter.print("</tbody></table>");
	}	
	
	private void htmlFooter() 
	{
		this.printWriter.print("</body></html>");
	}	
	
	// Escapes request-supplied text before it is written into HTML or XML
	private static String escapeHtml(String text) 
	{
		// Null passes through unchanged. The & is replaced first so the entities added by the
		// later replacements are not escaped again: a<b&c becomes a&lt;b&amp;c, whereas replacing
		// & last would turn &lt; into &amp;lt;.
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;")
			.replace(">", "&gt;").replace("\"", "&quot;");
	}
		
}
